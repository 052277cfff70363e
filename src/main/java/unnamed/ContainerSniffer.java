/*
 * Returns a ContainerPayloadDecoder when the payload starts with either container signature, and
 * null otherwise so another mapper can handle it.
 */
package unnamed;

public final class ContainerSniffer implements PayloadMapper {
    @Override
    public final PayloadDecoder adapt(Payload payload, PayloadLoader loader) {
        PeekedSource header = payload.source.peek();
        if (!header.rangeEquals(0L, ContainerSignatures.HEADER) && !header.rangeEquals(0L, ContainerSignatures.ALTERNATE_HEADER)) {
            return null;
        }
        return new ContainerPayloadDecoder(payload.source, loader);
    }
}
