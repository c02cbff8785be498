public final class Command
{
}
