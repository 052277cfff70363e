/*
 * Declares four int-to-int operations for implementations to supply.
 */
package unnamed;

public interface PixelScaler 
{        
        public int scaleUp(int p1);

        
        public int scaleDown(int p1);

        
        public int offsetBy(int p1);
        
        public int clampValue(int p1);
}
