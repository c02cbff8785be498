/**
 * Has no fields or methods; an instance holds nothing beyond its own identity.
 */
public final class Element
{
}
