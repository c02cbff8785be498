/**
 * Holds one byte category, which dialog tests set to pick a phase.
 */
public final class Status
{
    public byte category;
}
