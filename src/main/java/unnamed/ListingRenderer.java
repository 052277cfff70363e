/*
 * Draws a listing at the screen density it is handed (CallbackDispatcher3 kind 12 calls it).
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public interface ListingRenderer {
    void render(Density density);
}
