// Stand-in for the B4A runtime's Bit keywords, written from this project's calls: Java's bit operators.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int And(int a, int b) { return a & b; }
    public static int Or(int a, int b) { return a | b; }
    public static int ShiftLeft(int n, int shift) { return n << shift; }
    public static int ShiftRight(int n, int shift) { return n >> shift; }
    public static int UnsignedShiftRight(int n, int shift) { return n >>> shift; }
}
