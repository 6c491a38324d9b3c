package com.ralvenia.alphabetzoo;

public final class Manifest {
    public static final class permission {
        /**
         * Full permission name, prefixed with the app package com.ralvenia.alphabetzoo.
         */
        public static final java.lang.String C2D_MESSAGE="com.ralvenia.alphabetzoo.permission.C2D_MESSAGE";
    }
}
