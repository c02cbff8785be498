/**
 * Has no fields or methods, so an instance carries no state of its own.
 */
public final class Clip
{
}
