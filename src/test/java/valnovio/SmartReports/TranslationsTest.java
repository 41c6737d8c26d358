/*
 * Checks that screen texts come from the dictionary in the stored language, and that a dictionary
 * file in the app's data folder replaces the bundled one. texts collects every value of one
 * language from the bundled dictionary.xml with a regular expression. assertAllIn fails on the
 * first shown text that is not among those values, a run of digits, a single character from the
 * range its pattern names, or the footer.
 */
package valnovio.SmartReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The texts the screens show come from the dictionary, in the language the settings name. */
@RunWith(RobolectricTestRunner.class)
public class TranslationsTest {

    /** The dictionary's texts in one language. */
    static Set<String> texts(String language) throws Exception {
        Set<String> texts = new HashSet<String>();
        // [^<]* stops at the first "<", so only values without markup inside match, and any
        // character references are kept in their written form.
        Matcher m = Pattern.compile("<Value Lang=\"" + language + "\">([^<]*)</Value>")
                .matcher(Files.readString(Paths.get("src/main/assets/dictionary.xml")));
        while (m.find())
            texts.add(m.group(1));
        return texts;
    }

    /** Numbers, icon glyphs and the footer aside. */
    static void assertAllIn(Set<String> dictionary, List<String> shown) {
        for (String t : shown)
            assertTrue(t + " of " + shown, dictionary.contains(t) || t.matches("\\d+|[\ue000-\uf8ff]") || t.startsWith("Made with "));
    }

    @Test
    public void everyTextIsTheSettingsLanguagesAndAMissingKeyShowsStringNotFound() throws Exception {
        // Written before the start, so German is in effect from the first screen.
        SettingsPageTest.write("{'lblLanguage':'de'}");
        Set<String> german = texts("de");
        main activity = App.start();
        List<String> home = App.texts(App.screen(activity));
        // The first text is the toolbar title and the last two are the navigation items, which
        // puts the German home text there twice.
        assertEquals("[Start, Start, Einstellungen]", List.of(home.get(0), home.get(home.size() - 2),
                home.get(home.size() - 1)).toString());
        assertAllIn(german, home);
        App.tap(activity._mainpage._bottomnavigation._bottomnavigation.getMenu().GetItem(1).getObject());
        List<String> settings = App.texts(App.screen(activity));
        assertAllIn(german, settings);
        // "Text nicht gefunden" shows that a missing key gives the German not-found text.
        assertTrue(settings.toString(), settings.containsAll(List.of("Einstellungen", "Programmeinstellungen",
                "Schriftgröße", "Hell", "Hochformat", "Text nicht gefunden", "Speichern", "Löschen", "Verbinden")));
    }

    @Test
    public void aDictionaryInTheDataFolderIsReadInsteadOfTheBundledOne() throws Exception {
        // The file goes under the external files directory plus version's folder path, where the
        // start then picks it up.
        File dictionary = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                version._getfolderpath(null) + "/dictionary.xml");
        dictionary.getParentFile().mkdirs();
        // This dictionary has just two keys, so every other key falls back to the not-found text
        // "Missing", and the last navigation item shows it.
        Files.writeString(dictionary.toPath(), "<TranslationDictionaries><Dictionary><Language>en</Language>"
                + "<Data Key=\"strStringNotFound\"><Value Lang=\"en\">Missing</Value></Data>"
                + "<Data Key=\"lblHome\"><Value Lang=\"en\">Overview</Value></Data></Dictionary></TranslationDictionaries>");
        main activity = App.start();
        View screen = App.screen(activity);
        // The last two TextViews in the tree are the two navigation items.
        List<TextView> bar = App.find(screen, TextView.class);
        assertEquals("[Overview, Overview, Missing]", List.of(App.texts(screen).get(0), bar.get(bar.size() - 2).getText(),
                bar.get(bar.size() - 1).getText()).toString());
    }
}
