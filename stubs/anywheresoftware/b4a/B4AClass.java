// Stand-in for the B4A runtime's B4AClass, written from this project's calls: base of the project's B4A classes.
package anywheresoftware.b4a;

public interface B4AClass {
    boolean IsInitialized();

    BA getActivityBA();

    class ImplB4AClass implements B4AClass {
        public BA ba;

        public boolean IsInitialized() {
            return ba != null;
        }

        public BA getActivityBA() {
            return ba == null ? null : ba.getActivityBA();
        }
    }
}
