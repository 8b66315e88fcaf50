// Stand-in for the B4A runtime's ListViewWrapper, written from this project's calls: only constructed, never used.
package anywheresoftware.b4a.objects;

public class ListViewWrapper {
}
