// Stand-in for the Paper 1.21.4 API (org.bukkit.inventory.RecipeChoice): only what the plug-in and the stand-in server call.
package org.bukkit.inventory;

import java.util.List;
import java.util.function.Predicate;

import org.bukkit.Material;

public interface RecipeChoice extends Predicate<ItemStack>, Cloneable {

    @Override
    boolean test(ItemStack itemStack);

    /**
     * Any item of the material, whatever its meta.
     */
    class MaterialChoice implements RecipeChoice {
        private final List<Material> choices;

        public MaterialChoice(Material choice) {
            this.choices = List.of(choice);
        }

        @Override
        public boolean test(ItemStack itemStack) {
            return choices.contains(itemStack.getType());
        }
    }

    /**
     * Only items similar to the stack: same type and meta.
     */
    class ExactChoice implements RecipeChoice {
        private final List<ItemStack> choices;

        public ExactChoice(ItemStack stack) {
            this.choices = List.of(stack.clone());
        }

        @Override
        public boolean test(ItemStack itemStack) {
            for (ItemStack choice : choices) {
                if (choice.isSimilar(itemStack)) {
                    return true;
                }
            }
            return false;
        }
    }
}
