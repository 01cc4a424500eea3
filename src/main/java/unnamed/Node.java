package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/** A node of a view tree; its options are the modifiers attached to it. */
public class Node {
    /**
     * Starts as the shared empty NONE. It becomes null only if setOptions is passed null.
     */
    private Options options = Options.NONE;

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    /** An immutable list of option elements, folded first to last. */
    public static final class Options {
        /**
         * The shared empty options. plus copies the list, so NONE itself always stays empty.
         */
        public static final Options NONE = new Options(new ArrayList<>());

        private final List<Object> elements;

        private Options(List<Object> elements) {
            this.elements = elements;
        }

        public Object fold(Object initial, BiFunction<Object, Object, Object> operation) {
            Object acc = initial;
            for (Object element : elements) {
                acc = operation.apply(acc, element);
            }
            return acc;
        }

        /** These options followed by element. */
        public Options plus(Object element) {
            // Copies the list so this Options, which may be shared, is left unchanged.
            List<Object> list = new ArrayList<>(elements);
            list.add(element);
            return new Options(list);
        }
    }
}
