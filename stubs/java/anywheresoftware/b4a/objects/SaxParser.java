// Stand-in for the B4A runtime's SaxParser: parses XML with javax.xml.parsers.SAXParser and raises
// "<prefix>_StartElement"(uri, name, AttributesWrapper) and "<prefix>_EndElement"(uri, name,
// StringBuilderWrapper text of that element) on the BA. Parents holds the names of the open
// ancestors of the element whose event runs.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import java.io.InputStream;
import java.util.ArrayList;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class SaxParser {
    public List Parents = new List();
    private BA ba;

    public SaxParser() {
        Parents.Initialize();
    }

    public static class AttributesWrapper extends AbsObjectWrapper<Attributes> {
        public int getSize() {
            return getObject().getLength();
        }

        public String GetName(int index) {
            String n = getObject().getLocalName(index);
            return n == null || n.length() == 0 ? getObject().getQName(index) : n;
        }

        public String GetValue(int index) {
            return getObject().getValue(index);
        }
    }

    public void Initialize(BA ba) {
        this.ba = ba;
        Parents.Initialize();
    }

    public void Parse(InputStream in, String prefix) throws Exception {
        final String start = prefix + "_StartElement", end = prefix + "_EndElement";
        final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();
        Parents.Clear();
        SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
            private String name(String localName, String qName) {
                return localName == null || localName.length() == 0 ? qName : localName;
            }

            @Override
            public void startElement(String uri, String localName, String qName, Attributes atts) {
                String n = name(localName, qName);
                AttributesWrapper a = new AttributesWrapper();
                a.setObject(atts);
                ba.raiseEvent(SaxParser.this, start, uri, n, a);
                Parents.Add(n);
                texts.add(new StringBuilder());
            }

            @Override
            public void characters(char[] ch, int offset, int length) {
                if (!texts.isEmpty())
                    texts.get(texts.size() - 1).append(ch, offset, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                Parents.RemoveAt(Parents.getSize() - 1);
                StringBuilderWrapper text = new StringBuilderWrapper();
                text.setObject(texts.remove(texts.size() - 1));
                ba.raiseEvent(SaxParser.this, end, uri, name(localName, qName), text);
            }
        });
    }
}
