// Stand-in for the MyActivityUtils library, written from this project's calls: only ever constructed.
package com.maximus.activityUtils;

public class MyActivityUtils {
}
