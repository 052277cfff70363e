/*
 * A color that is a shader (gradient), a color state list, or a plain color.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

import androidx.core.content.res.ComplexColorCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ComplexColorValue {
    public final Shader shader;
    public final ColorStateList colorStateList;
    public final int color;

    public ComplexColorValue(Shader shader, ColorStateList colorStateList, int color) {
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.color = color;
    }

    /** Reads a gradient or selector resource; null when it is neither. */
    public static ComplexColorValue fromResource(Resources resources, int id, Resources.Theme theme) {
        ComplexColorCompat compat = ComplexColorCompat.inflate(resources, id, theme);
        return compat == null ? null : new ComplexColorValue(compat.getShader(),
                compat.isGradient() ? null : ResourcesCompat.getColorStateList(resources, id, theme),
                compat.getColor());
    }
}
