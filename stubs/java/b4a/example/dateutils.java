// Stand-in for the DateUtils code module (b4a.example.dateutils): only used as a field type.
package b4a.example;

public class dateutils {
}
