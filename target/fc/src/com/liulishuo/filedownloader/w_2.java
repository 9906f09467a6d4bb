package com.liulishuo.filedownloader;

/**
 * Only method shapes are declared here; behaviour comes from the implementing classes.
 */
public interface w_2 {

    interface a_2 {
        void i(int value);

        int j();
    }

    interface b_2 {
        void l(long value);

        void m(long value);

        void o(long value);

        void reset();
    }
}
