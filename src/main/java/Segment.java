/**
 * Stores a byte string or an int array tagged with a type byte. Constructors fill bytes from
 * C-style strings, slices of another segment, or the decimal digits of a number, while the
 * int-array forms leave bytes unset. Type 4 segments compare and hash by content, and equals
 * accepts any segment whose type reaches 4 through BuildingCodec.typeParents.
 */
public final class Segment
{
	public final boolean equals(Object obj)
	{
		// Any other type keeps identity equality.
		if (type != 4) return super.equals(obj);
		if (obj instanceof Segment) {
			// follow the other segment's type chain until it reaches type 4 or ends at -1
			byte otherType = ((Segment)obj).type;
			byte[] parents = BuildingCodec.typeParents;
			// Walking stops at -1, so a chain with no type-4 ancestor returns false.
			while (otherType != 4 && otherType != -1)
				otherType = parents[otherType];
			if (otherType == 4)
				return BattleUtil.bytesEqual((Segment)obj, this);
		}
		return false;
	}

	public final int hashCode()
	{
		// Segments that compare by content (those whose type chain reaches 4) hash by it too.
		if (!GameLogic.matches(type, (short) 4)) return super.hashCode();
		return BattleUtil.hashOf(this);
	}
	
    public Segment(byte bytes[], int charCount)
    {
        type = (byte)charCount;
        BuildingCodec.setBytesRange(bytes, 0, BattleUtil.cStringLength(bytes), this);
    }

    public Segment(int values, int size, int type)
    {
        this.type = (byte)type;
        this.values = null;
        this.size = size;
        // A count of 0 leaves values null, so size can be set with no storage.
        if(values != 0)
            this.values = new int[values];
    }

    public Segment(short number, int type)
    {
        this.type = (byte)type;
        byte buf[] = new byte[16];
        // Digits end at the end of the 16-byte buffer and start is where they begin, so only
        // buf[start..15] becomes the content.
        int start = BuildingCodec.writeShortDigits(buf, number);
        BuildingCodec.setBytesRange(buf, start, buf.length - start, this);
    }

    public Segment(int number, int type)
    {
        this.type = (byte)type;
        byte buf[] = new byte[16];
        int start = BuildingCodec.writeIntDigits(buf, number);
        BuildingCodec.setBytesRange(buf, start, buf.length - start, this);
    }

    public Segment(Segment fromStr, int start, int end, int len)
    {
        type = (byte)len;
        BuildingCodec.setBytesRange(fromStr.bytes, start, end, this);
    }

    public Segment(Segment fromStr, int len)
    {
        type = (byte)len;
        BuildingCodec.setBytesRange(fromStr.bytes, 0, BattleUtil.cStringLength(fromStr.bytes), this);
    }

    public Segment(int len)
    {
        type = (byte)len;
        // Type 4 starts as an empty string over a one-byte zero buffer. Any other type becomes an
        // int-array segment of size 32 with no array.
        if(len != 4)
        {
            values = null;
            size = 32;
        } else
        {
            BuildingCodec.setBytesRange(new byte[] {
                0
            }, 0, 0, this);
        }
    }

    public Segment(byte number, int type)
    {
        this.type = (byte)type;
        byte buf[] = new byte[16];
        int start = BuildingCodec.writeByteDigits(buf, number);
        BuildingCodec.setBytesRange(buf, start, buf.length - start, this);
    }

    public byte[] bytes;
    public byte type;
    public int values[];
    public int size;
    public int offset;
}
