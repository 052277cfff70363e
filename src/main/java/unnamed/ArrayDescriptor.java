/*
 * Describes an array type for serialization, naming it after its element descriptor with "Array"
 * appended.
 */
package unnamed;

import java.util.Objects;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayDescriptor extends ListLikeDescriptor
{
        public final String arrayName;
	public ArrayDescriptor(SerialDescriptor serialDescriptor)
	{
		// An element named "Int" gives "IntArray". A null descriptor throws here, before its name
		// is read.
		super(Objects.requireNonNull(serialDescriptor));
		this.arrayName = serialDescriptor.getSerialName() + "Array";
	}	
        
        @Override
	public final String getSerialName()
        {
            return this.arrayName;
        }
	

}
