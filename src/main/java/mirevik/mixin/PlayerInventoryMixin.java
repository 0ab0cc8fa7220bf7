/*
 * Grafts clover state and behaviour onto class_1657. Three unique per-instance flags back the
 * CloverGivenAccess methods, through which other hooks such as the death hook read and set them. A
 * tick hook grants protections while the clover is in either hand, and hooks on the custom NBT
 * write and read carry the given and first-death flags across saves; hasChecked is not stored, so
 * it starts false on each new instance.
 */
package mirevik.mixin;

import mirevik.DayOneClover;
import mirevik.util.CloverGivenAccess;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_4081;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerInventoryMixin implements CloverGivenAccess {

    @Shadow public abstract boolean method_7270(class_1799 stack);

    /**
     * Keys under which the two persisted flags are stored in the player's custom NBT.
     */
    @Unique private static final String CLOVER_GIVEN_KEY = "DayOneCloverGiven";
    @Unique private static final String CLOVER_FIRST_DEATH_KEY = "DayOneCloverFirstDeath";

    @Unique private boolean dayOneClover$hasChecked = false;
    @Unique private boolean dayOneClover$gaveCloverThisSession = false;
    /**
     * Set by the death hook on the first death; once true, later deaths drop clovers instead of
     * destroying them.
     */
    @Unique private boolean dayOneClover$firstDeath = false;

    // ---------------- CloverGivenAccess ----------------

    @Override
    public void dayOneClover_setGaveThisSession(boolean value) {
        this.dayOneClover$gaveCloverThisSession = value;
    }

    @Override
    public void dayOneClover_setHasChecked(boolean value) {
        this.dayOneClover$hasChecked = value;
    }

    @Override
    public boolean dayOneClover_getHasChecked() {
        return this.dayOneClover$hasChecked;
    }

    @Override
    public boolean dayOneClover_getGaveThisSession() {
        return this.dayOneClover$gaveCloverThisSession;
    }

    @Override
    public void dayOneClover_setFirstDeath(boolean value) {
        this.dayOneClover$firstDeath = value;
    }

    @Override
    public boolean dayOneClover_getFirstDeath() {
        return this.dayOneClover$firstDeath;
    }

    // ---------------- Effects on tick ----------------

    @Inject(method = "tick", at = @At("HEAD"))
    private void dayOneClover$applyHoldEffects(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // Returns early when the world's field_9236 is set, so the protections run only where it
        // is false.
        if (player.method_37908().field_9236) return;

        boolean holding = false;

        // Check main and offhand every tick
        class_1799 main = player.method_6047();
        class_1799 off = player.method_6079();

        if (!main.method_7960() && main.method_31574(DayOneClover.DayOneClover_ITEM)) holding = true;
        if (!off.method_7960() && off.method_31574(DayOneClover.DayOneClover_ITEM)) holding = true;

        // Every step below runs again on each tick call while held, so the state is re-pinned each
        // time rather than set once.
        if (holding) {
            // Fire, air & freezing immunity
            player.method_5646();
            player.method_5855(player.method_5748());
            player.method_32317(0);

            // Remove harmful effects every tick (so they never start)
            // Gather first to avoid concurrent modification
            List<class_1293> snapshot = new ArrayList<>(player.method_6026());
            for (class_1293 inst : snapshot) {
                class_6880<class_1291> entry = inst.method_5579();
                // Only effects whose method_18792 category equals field_18272 are removed; effects
                // of other categories stay.
                if (entry.comp_349().method_18792() == class_4081.field_18272) {
                    // Remove via RegistryEntry
                    player.method_6016(entry);
                }
            }

            // Hunger & saturation stabilization
            class_1702 hm = player.method_7344();
            // Pins both hunger values to 20, the second as the float 20.0F, on each tick while
            // held.
            hm.method_7580(20);
            hm.method_7581(20.0F);

            // Give short refreshing effects (うっすら) to keep symbols visible
            player.method_6092(new class_1293(class_1294.field_5924, 10, 0, false, true, true));
            player.method_6092(new class_1293(class_1294.field_5922, 10, 0, false, false, true));
        }
    }

    // ---------------- NBT persistence ----------------

    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void dayOneClover$writeCloverFlag(class_2487 nbt, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // Each flag is written only when true and when field_9236 is false; a false flag leaves no
        // key, which the read treats the same as false.
        if (!player.method_37908().field_9236 && dayOneClover$gaveCloverThisSession) {
            nbt.method_10556(CLOVER_GIVEN_KEY, true);
        }
        if (!player.method_37908().field_9236 && dayOneClover$firstDeath) {
            nbt.method_10556(CLOVER_FIRST_DEATH_KEY, true);
        }
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void dayOneClover$readCloverFlag(class_2487 nbt, CallbackInfo ci) {
        // An absent key leaves the field as it was, and a present key that yields no boolean reads
        // as false through orElse.
        if (nbt.method_10545(CLOVER_GIVEN_KEY)) {
            // The stored given flag goes back into gaveCloverThisSession, the field that writes
            // it, so the next save keeps it.
            dayOneClover$gaveCloverThisSession = nbt.method_10577(CLOVER_GIVEN_KEY).orElse(false);

        }
        if (nbt.method_10545(CLOVER_FIRST_DEATH_KEY)) {
            dayOneClover$firstDeath = nbt.method_10577(CLOVER_FIRST_DEATH_KEY).orElse(false);

        }
    }
}
