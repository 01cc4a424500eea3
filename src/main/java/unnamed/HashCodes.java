package unnamed;

public final class HashCodes {
    private HashCodes() {
    }

    /**
     * The object's hash code (0 for null) smeared by the Murmur3 constants, so nearby hash codes
     * spread over the low bits a table mask keeps.
     */
    public static int hash(Object obj) {
        int h = obj == null ? 0 : obj.hashCode();
        // Null and hash code 0 both give 0, since multiplying and rotating zero stays zero.
        return 0x1b873593 * Integer.rotateLeft(h * 0xcc9e2d51, 15);
    }
}
