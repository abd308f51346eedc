/*
 * Compares objects in one of two ways chosen by mode: integer pairs by the gap between their two
 * values, or files by a fixed-length prefix of their names.
 */
package app.text.compat;

import java.io.File;
import java.util.Comparator;

import kotlin.Pair;

import app.storage.FileNameConfig;

public final class PairAndFileComparator implements Comparator {
    public final int mode;
    public PairAndFileComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object left, Object right) {
        int length;
        switch (this.mode) {
            case 0:
                Pair<Integer, Integer> pair = (Pair) left;
                Pair<Integer, Integer> pair2 = (Pair) right;
                // Pairs are ordered by e minus d. For example, (d=2, e=5) gives 3 and (d=1, e=7)
                // gives 6, so the result is -3 and the first pair sorts first.
                return (pair.e.intValue() - pair.d.intValue()) - (pair2.e.intValue() - pair2.d.intValue());
            default:
                File file = (File) left;
                File file2 = (File) right;
                File file3 = file;
                String name = file2.getName();
                length = FileNameConfig.prefixLength;
                // Only the first prefixLength characters are compared. A name shorter than that
                // makes substring throw StringIndexOutOfBoundsException.
                return file3.getName().substring(0, length).compareTo(name.substring(0, length));
        }
    }
}
