// Stand-in of the host: a sign's text, printed on change.
package net.minecraft.world.level.block.entity;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;

public class SignBlockEntity extends BlockEntity {
    private SignText front = new SignText();

    public SignBlockEntity(BlockPos pos) { super(pos); }

    public boolean updateText(UnaryOperator<SignText> updater, boolean isFront) {
        // Only the front side is kept here, so back-side updates change nothing and return false.
        if (!isFront) return false;
        front = updater.apply(front);
        Main.print("[sign] " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + lines());
        return true;
    }

    public String lines() {
        StringJoiner j = new StringJoiner("|");
        for (Component c : front.messages()) j.add(c.getString());
        return j.toString();
    }
}
