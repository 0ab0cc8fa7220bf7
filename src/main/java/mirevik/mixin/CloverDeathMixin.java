/*
 * Hooks the start of onDeath for class_1309 and, for class_1657 instances only, clears every
 * inventory slot holding DayOneClover_ITEM, returning early when the world's field_9236 is set.
 * The per-player first-death flag from CloverGivenAccess decides the outcome: the first death
 * destroys the clovers, and each later death spawns them as class_1542 entities at the player.
 */
package mirevik.mixin;

import mirevik.DayOneClover;
import mirevik.util.CloverGivenAccess;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class CloverDeathMixin {

    @Inject(method = "onDeath", at = @At("HEAD"))
    private void dayOneClover$handleCloverOnDeath(class_1282 source, CallbackInfo ci) {
        class_1309 self = (class_1309) (Object) this;
        if (self.method_37908().field_9236) return;

        if (self instanceof class_1657 player) {
            boolean firstDeathFlag = false;

            // The flag is captured before it is set, so each death is judged by earlier ones: the
            // first death reads false, stores true and destroys; the second reads true and drops.
            // A player that is not a CloverGivenAccess keeps false and always destroys.
            if (player instanceof CloverGivenAccess access) {
                firstDeathFlag = access.dayOneClover_getFirstDeath();
                if (!firstDeathFlag) {
                    access.dayOneClover_setFirstDeath(true);
                }
            }

            class_1661 inv = player.method_31548();
            class_1937 world = player.method_37908();

            // Walks every index below method_5439, so several clover stacks in different slots are
            // each handled; empty stacks are skipped before the item test.
            for (int i = 0; i < inv.method_5439(); i++) {
                class_1799 stack = inv.method_5438(i);
                if (!stack.method_7960() && stack.method_31574(DayOneClover.DayOneClover_ITEM)) {
                    // Drop only once a first death has already happened, otherwise destroy silently
                    if (firstDeathFlag) {
                        class_1799 toDrop = stack.method_7972();
                        inv.method_5447(i, class_1799.field_8037);

                        // Spawned 0.5 above the player's method_23318 value; the same 20 given to
                        // method_6982 is stored in CLOVER_DROPS under the new entity's method_5628
                        // id.
                        class_1542 itemEntity = new class_1542(
                                world,
                                player.method_23317(),
                                player.method_23318() + 0.5,
                                player.method_23321(),
                                toDrop
                        );
                        itemEntity.method_6982(20);
                        world.method_8649(itemEntity);
                        DayOneClover.CLOVER_DROPS.put(itemEntity.method_5628(), 20);
                    } else {
                        inv.method_5447(i, class_1799.field_8037);
                    }
                }
            }
        }
    }
}
