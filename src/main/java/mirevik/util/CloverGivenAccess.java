/*
 * Implemented by the player mixin on class_1657 so other hooks can get and set its three clover
 * flags.
 */
package mirevik.util;

public interface CloverGivenAccess {
    void dayOneClover_setGaveThisSession(boolean value);
    void dayOneClover_setHasChecked(boolean value);
    boolean dayOneClover_getHasChecked();
    boolean dayOneClover_getGaveThisSession();
    void dayOneClover_setFirstDeath(boolean value);
    boolean dayOneClover_getFirstDeath();
}
