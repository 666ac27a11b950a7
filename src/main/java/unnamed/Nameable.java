package unnamed;

import java.io.Serializable;

/**
 * An object that has a name.
 */
public interface Nameable extends Serializable {

    /**
     * Serializable, so implementations can be put into bundles or intents.
     */
    String getName();
}
