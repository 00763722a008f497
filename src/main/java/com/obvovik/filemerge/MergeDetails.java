package com.obvovik.filemerge;

public class MergeDetails{

    /**
    *The amount of bytes the file is broken into to reduce the strain on RAM
    *for large file sets
    */
    private static int BUFFER_SIZE;

    /**
     * Sizes in bytes. MED_MEM, 20,000,000, is the default.
     */
    public static final int BIG_MEM = 50000000;

    public static final int MED_MEM = 20000000;

    public static final int SMALL_MEM = 7500000;


    static{

        BUFFER_SIZE = MED_MEM;

    }

    public static int getBufferSize(){

        return BUFFER_SIZE;

    }


    /**
     * No range check. The value sets both FileMerge's chunk size and its large-operation
     * threshold.
     */
    public static void setBufferSize(int s){

        BUFFER_SIZE = s;

    }

}
