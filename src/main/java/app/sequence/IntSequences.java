package app.sequence;

public abstract class IntSequences {

    public static final int[] VALUES = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    // Converts a 1-based value to its 0-based index; zero is not a valid value.
    public static int toIndex(int value) {
        if (value != 0) {
            return value - 1;
        }
        // Throwing null raises a NullPointerException for the zero value.
        throw null;
    }

    public static int[] firstValues(int count) {
        int[] result = new int[count];
        // Throws if count is negative or greater than VALUES.length (10).
        System.arraycopy(VALUES, 0, result, 0, count);
        return result;
    }
}
