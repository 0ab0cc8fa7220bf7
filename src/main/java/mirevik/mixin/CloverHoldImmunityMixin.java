/*
 * Cancels damage to a class_1657 holding DayOneClover_ITEM in its method_6047 or method_6079
 * stack: the cancellable head injection into class_1309's damage sets a false return value, which
 * skips the original body.
 */
package mirevik.mixin;

import mirevik.DayOneClover;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class CloverHoldImmunityMixin {

    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    private void dayOneClover$immunityOnHold(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;

        if (self instanceof class_1657 player) {
            class_1799 main = player.method_6047();
            class_1799 off = player.method_6079();

            boolean holding = (!main.method_7960() && main.method_31574(DayOneClover.DayOneClover_ITEM))
                    || (!off.method_7960() && off.method_31574(DayOneClover.DayOneClover_ITEM));

            // Other entities, and players holding the item in neither hand, fall through to normal
            // damage handling.
            if (holding) {
                cir.setReturnValue(false);
            }
        }
    }
}
