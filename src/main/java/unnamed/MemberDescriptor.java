/*
 * Descriptor of a class member.
 */
package unnamed;

public interface MemberDescriptor {
}
