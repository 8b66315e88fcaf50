// Stand-in for the AcceleratedView library's ComplexObject, written from this project's calls: only ever constructed.
package flm.b4a.accelerview;

public class ComplexObject {
}
