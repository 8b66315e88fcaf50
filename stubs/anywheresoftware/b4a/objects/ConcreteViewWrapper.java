// Stand-in for the B4A runtime's ConcreteViewWrapper, written from this project's calls: wraps any existing View.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
