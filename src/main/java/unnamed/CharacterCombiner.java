package unnamed;

import android.view.KeyCharacterMap;

/**
 * Combines dead keys with the key that follows them. A code point flagged
 * KeyCharacterMap.COMBINING_ACCENT is remembered (combined with one already pending); the next
 * plain code point is combined with it through KeyCharacterMap.getDeadChar when the pair has a
 * combined form, and the pending accent is cleared.
 */
public class CharacterCombiner {
    public final int kind;

    /** The pending combining accent, 0 when there is none. */
    public int combiningCharacter;

    public CharacterCombiner(int kind) {
        this.kind = kind;
    }

    public Character combine(int codePoint) {
        // Only the low 16 bits are kept, so code points above U+FFFF do not fit.
        char character = (char) codePoint;
        // For a dead key, the narrowing above drops the flag bit, so the accent itself is
        // returned.
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int plain = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            // Two accents in a row combine into one. getDeadChar gives 0 when they have no
            // combined form, which leaves no accent pending.
            combiningCharacter = combiningCharacter != 0 ? KeyCharacterMap.getDeadChar(combiningCharacter, plain) : plain;
        } else if (combiningCharacter != 0) {
            int combined = KeyCharacterMap.getDeadChar(combiningCharacter, codePoint);
            // 0 means the pair has no combined form. The plain character is returned and the
            // accent is still dropped.
            if (combined > 0) {
                character = (char) combined;
            }
            combiningCharacter = 0;
        }
        return character;
    }
}
