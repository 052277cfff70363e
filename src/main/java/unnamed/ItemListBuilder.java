/*
 * Accumulates item and option lists for an ItemList message from built messages or parsed input.
 * Bits 1 and 2 of bitField0_ mark that itemList or optionList is a private mutable copy; merging
 * shares a source list until it must append, and building freezes and releases the copies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListBuilder extends MessageBuilder2
	implements MessageAccessor
{

	public final void mergeFrom(ItemList message)
	{
		if (message == ItemList.defaultInstance)
			return;
		// An empty list takes the source's list without copying; otherwise the first append copies
		// it once and sets the bit.
		if (!message.itemList.isEmpty())
			if (itemList.isEmpty())
			{
				itemList = message.itemList;
				bitField0_ &= -2;
			} else
			{
				if ((bitField0_ & 1) != 1)
				{
					itemList = new ArrayList(itemList);
					bitField0_ |= 1;
				}
				itemList.addAll(message.itemList);
			}
		if (!message.optionList.isEmpty())
			if (optionList.isEmpty())
			{
				optionList = message.optionList;
				bitField0_ &= -3;
			} else
			{
				if ((bitField0_ & 2) != 2)
				{
					optionList = new ArrayList(optionList);
					bitField0_ |= 2;
				}
				optionList.addAll(message.optionList);
			}
		unknownFields = unknownFields.concat(message.unknownFields);
	}

	@Override
	public final MessageBuilder2 mergeFrom(ProtoMessage other)
	{
		mergeFrom((ItemList)other);
		return this;
	}

	@Override
	public final BuiltMessage build()
	{
		ItemList result = buildPartial();
		if (!result.isInitialized())
		{
			throw new FormatException();
		} else
		{
			return result;
		}
	}

	@Override
	public final Object clone()
	{
		ItemListBuilder builder = new ItemListBuilder();
		// The fresh builder starts with empty lists so the merge shares the frozen lists instead
		// of appending.
		builder.itemList = builder.optionList = Collections.emptyList();
		builder.mergeFrom(buildPartial());
		return builder;
	}

	public final ItemList buildPartial()
	{
		ItemList result = new ItemList(this);
		if ((bitField0_ & 1) == 1)
		{
			// Freezing clears the bit, so a later merge into this builder copies again instead of
			// changing the built message's list.
			itemList = Collections.unmodifiableList(itemList);
			bitField0_ &= -2;
		}
		result.itemList = itemList;
		if ((bitField0_ & 2) == 2)
		{
			optionList = Collections.unmodifiableList(optionList);
			bitField0_ &= -3;
		}
		result.optionList = optionList;
		return result;
	}

	@Override
	public final MessageBuilder2 mergeFrom(CodedInput input, ExtensionRegistry extensions)
	{
		ItemList parsedMessage = null;
		try
		{
			parsedMessage = new ItemList(input, extensions);
		}
		catch (InvalidProtocolException e)
		{
			// keep whatever was parsed before the failure
			parsedMessage = (ItemList)e.partialMessage;
			throw e;
		}
		finally
		{
			// Runs on success and on failure, so fields read before a parse error are merged
			// before the exception propagates.
			if (parsedMessage != null)
				mergeFrom(parsedMessage);
		}
		return this;
	}

	public int bitField0_;
	public List itemList;
	public List optionList;
}
