// Stand-in for Kalle (com.yanzhenjie.kalle): a list of request parameters.
package com.yanzhenjie.kalle;

import java.util.ArrayList;
import java.util.List;

public class Params {
    final List<String[]> pairs;

    private Params(List<String[]> pairs) {
        this.pairs = pairs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Unlike Kalle's builder, this one has no add methods, so each built Params holds no pairs.
     */
    public static class Builder {
        private final List<String[]> pairs = new ArrayList<>();

        public Params build() {
            return new Params(new ArrayList<>(pairs));
        }
    }
}
