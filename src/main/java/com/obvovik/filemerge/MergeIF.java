/*
 * merge runs the join and returns SUCCESS, ERROR or CANCEL.
 */
package com.obvovik.filemerge;

public interface MergeIF{

    public static final int SUCCESS = 100;

    public static final int ERROR = 101;

    public static final int CANCEL = 102;

    public int merge();

}
