// Stand-in for the Hummer JS runtime's context (not the real runtime): runs nothing.
package com.didi.hummer.context;

public class HummerContext {
}
