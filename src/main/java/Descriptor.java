/**
 * Declares no members, so each instance is an empty object with no state.
 */
public final class Descriptor
{
}
