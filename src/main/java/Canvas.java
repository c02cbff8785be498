public final class Canvas
{
}
