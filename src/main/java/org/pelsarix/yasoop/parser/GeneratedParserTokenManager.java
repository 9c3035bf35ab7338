/*
 * Splits a JavaCharStream into Token objects, one per getNextToken call, preferring the longest
 * match and, between equal lengths, the lower token kind. Each call first runs
 * jjMoveStringLiteralDfa0_0 and its numbered successors, which follow fixed literal spellings
 * while narrowing a bitset of candidate kinds. Every path then hands the same start position to
 * jjMoveNfa_0, which simulates a table-driven automaton for the pattern tokens and reconciles its
 * result with the literal one. All stages share curChar, jjmatchedKind, jjmatchedPos and the
 * stream position, so each relies on the previous one leaving them consistent. Kinds outside
 * jjtoToken are consumed and scanning restarts.
 */
package org.pelsarix.yasoop.parser;

/** Token Manager. */
@SuppressWarnings("all")
class GeneratedParserTokenManager implements GeneratedParserConstants
{

  /** Debug output. */
  public  java.io.PrintStream debugStream = System.out;
  /** Set debug output. */
  public  void setDebugStream(java.io.PrintStream ds) { debugStream = ds; }
private final int jjStopAtPos(int pos, int kind)
{
   jjmatchedKind = kind;
   jjmatchedPos = pos;
   return pos + 1;
}
/**
 * Reads nothing itself; it dispatches on the first character, already in curChar. Characters that
 * can begin a longer literal pass the candidate kinds as two bitmasks: bit n of the first means
 * kind n, and bit n of the second means kind 64 + n. Example: 0x1000000L has only bit 24 set, so
 * kind 24 is the only candidate. Every branch ends in jjMoveNfa_0 from start state 4, directly or
 * through the later literal steps.
 */
private final int jjMoveStringLiteralDfa0_0()
{
   switch(curChar)
   {
      // The five cases setting kinds 1 to 5 produce kinds whose bits are set in jjtoSkip and clear
      // in jjtoToken, so getNextToken discards them and starts a new token.
      case 13:
         jjmatchedKind = 2;
         return jjMoveNfa_0(4, 0);
      case 32:
         jjmatchedKind = 1;
         return jjMoveNfa_0(4, 0);
      case 9:
         jjmatchedKind = 3;
         return jjMoveNfa_0(4, 0);
      case 10:
         jjmatchedKind = 4;
         return jjMoveNfa_0(4, 0);
      case 12:
         jjmatchedKind = 5;
         return jjMoveNfa_0(4, 0);
      // Paired case labels 32 apart, such as 66 and 98, are the upper- and lower-case forms of one
      // ASCII letter and pass identical masks, so keyword literals match regardless of case; the
      // later steps keep that pairing.
      case 66:
         return jjMoveStringLiteralDfa1_0(0x1000000L, 0x0L);
      case 68:
         return jjMoveStringLiteralDfa1_0(0x40000000L, 0x0L);
      case 70:
         return jjMoveStringLiteralDfa1_0(0x1008000800L, 0x0L);
      case 71:
         return jjMoveStringLiteralDfa1_0(0x400000000L, 0x0L);
      case 78:
         return jjMoveStringLiteralDfa1_0(0x10000000L, 0x0L);
      case 79:
         return jjMoveStringLiteralDfa1_0(0x200000000L, 0x0L);
      case 80:
         return jjMoveStringLiteralDfa1_0(0x2000000L, 0x0L);
      case 82:
         return jjMoveStringLiteralDfa1_0(0x80000000L, 0x0L);
      case 83:
         return jjMoveStringLiteralDfa1_0(0x2804000000L, 0x0L);
      case 84:
         return jjMoveStringLiteralDfa1_0(0x400L, 0x0L);
      case 85:
         return jjMoveStringLiteralDfa1_0(0x100000000L, 0x0L);
      case 87:
         return jjMoveStringLiteralDfa1_0(0x20000000L, 0x0L);
      case 98:
         return jjMoveStringLiteralDfa1_0(0x1000000L, 0x0L);
      case 100:
         return jjMoveStringLiteralDfa1_0(0x40000000L, 0x0L);
      case 102:
         return jjMoveStringLiteralDfa1_0(0x1008000800L, 0x0L);
      case 103:
         return jjMoveStringLiteralDfa1_0(0x400000000L, 0x0L);
      case 110:
         return jjMoveStringLiteralDfa1_0(0x10000000L, 0x0L);
      case 111:
         return jjMoveStringLiteralDfa1_0(0x200000000L, 0x0L);
      case 112:
         return jjMoveStringLiteralDfa1_0(0x2000000L, 0x0L);
      case 114:
         return jjMoveStringLiteralDfa1_0(0x80000000L, 0x0L);
      case 115:
         return jjMoveStringLiteralDfa1_0(0x2804000000L, 0x0L);
      case 116:
         return jjMoveStringLiteralDfa1_0(0x400L, 0x0L);
      case 117:
         return jjMoveStringLiteralDfa1_0(0x100000000L, 0x0L);
      case 119:
         return jjMoveStringLiteralDfa1_0(0x20000000L, 0x0L);
      // Codes 38, 94 and 124 set no kind yet because only the doubled character is a literal; each
      // carries a single bit of the second mask (kinds 72, 68 and 71) for
      // jjMoveStringLiteralDfa1_0 to confirm.
      case 38:
         return jjMoveStringLiteralDfa1_0(0x0L, 0x100L);
      // Single-character literals record their kind at position 0, but the NFA still runs because
      // a pattern can begin with the same character. Example: code 45 followed by a character from
      // the number mask gives the NFA kind 19 at position 1, longer than kind 75 at position 0, so
      // kind 19 wins.
      case 40:
         jjmatchedKind = 69;
         return jjMoveNfa_0(4, 0);
      case 41:
         jjmatchedKind = 70;
         return jjMoveNfa_0(4, 0);
      case 42:
         jjmatchedKind = 64;
         return jjMoveNfa_0(4, 0);
      case 43:
         jjmatchedKind = 74;
         return jjMoveNfa_0(4, 0);
      case 45:
         jjmatchedKind = 75;
         return jjMoveNfa_0(4, 0);
      case 46:
         jjmatchedKind = 67;
         return jjMoveNfa_0(4, 0);
      case 47:
         jjmatchedKind = 76;
         return jjMoveNfa_0(4, 0);
      case 61:
         jjmatchedKind = 73;
         return jjMoveNfa_0(4, 0);
      case 33:
         jjmatchedKind = 77;
         return jjMoveNfa_0(4, 0);
      case 94:
         return jjMoveStringLiteralDfa1_0(0x0L, 0x10L);
      case 123:
         jjmatchedKind = 65;
         return jjMoveNfa_0(4, 0);
      case 124:
         return jjMoveStringLiteralDfa1_0(0x0L, 0x80L);
      case 125:
         jjmatchedKind = 66;
         return jjMoveNfa_0(4, 0);
      // No literal starts with this character, so jjmatchedKind keeps the no-match marker and the
      // NFA alone decides.
      default :
         return jjMoveNfa_0(4, 0);
   }
}
/**
 * Reads the second character and either records a two-character literal or forwards the kinds
 * still possible, intersected with those reachable through this character, to
 * jjMoveStringLiteralDfa2_0. The position passed to jjMoveNfa_0 is the index of the last character
 * read, so it can rewind exactly to the token start.
 */
private final int jjMoveStringLiteralDfa1_0(long active0, long active1)
{
   // When input ends after one character no longer literal can match; position 0 tells the NFA
   // that only curChar was consumed.
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      return jjMoveNfa_0(4, 0);
   }
   switch(curChar)
   {
      case 38:
         // The bit test confirms the first character was the same one, so only a doubled character
         // gives the kind; after code 38 active1 is 0x100L, bit 8, which yields kind 72 ending at
         // position 1.
         if ((active1 & 0x100L) != 0L)
         {
            jjmatchedKind = 72;
            jjmatchedPos = 1;
         }
         break;
      case 65:
      case 97:
         return jjMoveStringLiteralDfa2_0(active0, 0x11000800L, active1, 0x0L);
      case 69:
      case 101:
         return jjMoveStringLiteralDfa2_0(active0, 0x884000000L, active1, 0x0L);
      case 72:
      case 104:
         return jjMoveStringLiteralDfa2_0(active0, 0x20000000L, active1, 0x0L);
      case 73:
      case 105:
         return jjMoveStringLiteralDfa2_0(active0, 0x3040000000L, active1, 0x0L);
      case 78:
      case 110:
         return jjMoveStringLiteralDfa2_0(active0, 0x100000000L, active1, 0x0L);
      case 80:
      case 112:
         return jjMoveStringLiteralDfa2_0(active0, 0x200000000L, active1, 0x0L);
      case 82:
      case 114:
         return jjMoveStringLiteralDfa2_0(active0, 0x40a000400L, active1, 0x0L);
      case 94:
         if ((active1 & 0x10L) != 0L)
         {
            jjmatchedKind = 68;
            jjmatchedPos = 1;
         }
         break;
      case 124:
         if ((active1 & 0x80L) != 0L)
         {
            jjmatchedKind = 71;
            jjmatchedPos = 1;
         }
         break;
      default :
         break;
   }
   // Reached when the second character fits no literal continuation; jjmatchedKind still holds
   // anything recorded earlier, and position 1 means two characters have been read.
   return jjMoveNfa_0(4, 1);
}
/**
 * Intersects the kinds that survived the first character (old0, old1) with those compatible with
 * the second (active0, active1). Worked trace: a first character of code 70 leaves bits 11, 27 and
 * 36; a second of code 65 offers bits 11, 24 and 28; only bit 11 survives. An empty intersection
 * means no literal can match, and the NFA takes over at position 1 without reading further.
 */
private final int jjMoveStringLiteralDfa2_0(long old0, long active0, long old1, long active1)
{
   // The compound assignments overwrite the parameters, so the narrowed sets are what the switch
   // below forwards.
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjMoveNfa_0(4, 1);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      return jjMoveNfa_0(4, 1);
   }
   // From here only the first mask is forwarded: the second-mask kinds all complete at position 1,
   // so jjMoveStringLiteralDfa3_0 and later steps take a single long.
   switch(curChar)
   {
      case 65:
      case 97:
         return jjMoveStringLiteralDfa3_0(active0, 0x400000000L);
      case 68:
      case 100:
         return jjMoveStringLiteralDfa3_0(active0, 0x80000000L);
      case 69:
      case 101:
         return jjMoveStringLiteralDfa3_0(active0, 0x22000000L);
      case 73:
      case 105:
         return jjMoveStringLiteralDfa3_0(active0, 0x100000000L);
      case 76:
      case 108:
         return jjMoveStringLiteralDfa3_0(active0, 0x3004000800L);
      case 77:
      case 109:
         return jjMoveStringLiteralDfa3_0(active0, 0x10000000L);
      case 79:
      case 111:
         return jjMoveStringLiteralDfa3_0(active0, 0x8000000L);
      case 82:
      case 114:
         return jjMoveStringLiteralDfa3_0(active0, 0x800000000L);
      case 83:
      case 115:
         return jjMoveStringLiteralDfa3_0(active0, 0x41000000L);
      case 84:
      case 116:
         return jjMoveStringLiteralDfa3_0(active0, 0x200000000L);
      case 85:
      case 117:
         return jjMoveStringLiteralDfa3_0(active0, 0x400L);
      default :
         break;
   }
   // No candidate continues with this character; position 2 means three characters have been
   // consumed.
   return jjMoveNfa_0(4, 2);
}
/**
 * Same narrowing one character deeper. Continuing the trace, a third character of code 76 offers
 * bits 11, 26, 36 and 37, and the intersection with bit 11 still leaves bit 11.
 */
private final int jjMoveStringLiteralDfa3_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjMoveNfa_0(4, 2);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      return jjMoveNfa_0(4, 2);
   }
   switch(curChar)
   {
      // Kinds 10 and 24 both end on this character, but their candidate bits came from different
      // first characters, so at most one is still set. Recording the match before moving on lets a
      // longer literal sharing the prefix replace it, while the recorded one stands if the longer
      // one fails.
      case 69:
      case 101:
         if ((active0 & 0x400L) != 0L)
         {
            jjmatchedKind = 10;
            jjmatchedPos = 3;
         }
         else if ((active0 & 0x1000000L) != 0L)
         {
            jjmatchedKind = 24;
            jjmatchedPos = 3;
         }
         // 0x2014000000L offers bits 26, 28 and 37; neither kind 10 nor kind 24 is among them, so
         // if one of those was just recorded the next step's intersection is empty and the
         // recorded literal is final.
         return jjMoveStringLiteralDfa4_0(active0, 0x2014000000L);
      case 70:
      case 102:
         return jjMoveStringLiteralDfa4_0(active0, 0x2000000L);
      case 73:
      case 105:
         return jjMoveStringLiteralDfa4_0(active0, 0x200000000L);
      case 77:
      case 109:
         // Kind 27 completes at four characters and no candidate extends it, so the switch breaks
         // to the NFA.
         if ((active0 & 0x8000000L) != 0L)
         {
            jjmatchedKind = 27;
            jjmatchedPos = 3;
         }
         break;
      case 79:
      case 111:
         return jjMoveStringLiteralDfa4_0(active0, 0x100000000L);
      case 80:
      case 112:
         return jjMoveStringLiteralDfa4_0(active0, 0x400000000L);
      case 82:
      case 114:
         return jjMoveStringLiteralDfa4_0(active0, 0x20000000L);
      case 83:
      case 115:
         return jjMoveStringLiteralDfa4_0(active0, 0x800L);
      case 84:
      case 116:
         return jjMoveStringLiteralDfa4_0(active0, 0x1040000000L);
      case 85:
      case 117:
         return jjMoveStringLiteralDfa4_0(active0, 0x80000000L);
      case 86:
      case 118:
         return jjMoveStringLiteralDfa4_0(active0, 0x800000000L);
      default :
         break;
   }
   // Position 3 means four characters have been consumed.
   return jjMoveNfa_0(4, 3);
}
/**
 * Fifth literal character. Finishing the trace: a fourth character of code 83 keeps bit 11, and a
 * fifth of code 69 records kind 11 at position 4. The call to jjMoveStringLiteralDfa5_0 then
 * intersects bit 11 with 0x1000000000L, gets zero and hands position 4 to the NFA, which can
 * replace kind 11 only with a strictly longer match or a lower kind of equal length.
 */
private final int jjMoveStringLiteralDfa4_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjMoveNfa_0(4, 3);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      return jjMoveNfa_0(4, 3);
   }
   switch(curChar)
   {
      case 68:
      case 100:
         if ((active0 & 0x10000000L) != 0L)
         {
            jjmatchedKind = 28;
            jjmatchedPos = 4;
         }
         break;
      case 69:
      case 101:
         if ((active0 & 0x800L) != 0L)
         {
            jjmatchedKind = 11;
            jjmatchedPos = 4;
         }
         else if ((active0 & 0x20000000L) != 0L)
         {
            jjmatchedKind = 29;
            jjmatchedPos = 4;
         }
         return jjMoveStringLiteralDfa5_0(active0, 0x1000000000L);
      case 72:
      case 104:
         if ((active0 & 0x400000000L) != 0L)
         {
            jjmatchedKind = 34;
            jjmatchedPos = 4;
         }
         break;
      case 73:
      case 105:
         return jjMoveStringLiteralDfa5_0(active0, 0x842000000L);
      // Kind 32 may be complete here while kind 37 can still extend, so the shorter match is
      // recorded before trying the sixth character.
      case 78:
      case 110:
         if ((active0 & 0x100000000L) != 0L)
         {
            jjmatchedKind = 32;
            jjmatchedPos = 4;
         }
         return jjMoveStringLiteralDfa5_0(active0, 0x2000000000L);
      case 79:
      case 111:
         return jjMoveStringLiteralDfa5_0(active0, 0x200000000L);
      case 67:
      case 99:
         return jjMoveStringLiteralDfa5_0(active0, 0x84000000L);
      default :
         break;
   }
   return jjMoveNfa_0(4, 4);
}
/**
 * Sixth literal character: kinds 25, 26, 36 and 37 can end here, while kinds 30, 31, 33 and 35
 * continue to a seventh.
 */
private final int jjMoveStringLiteralDfa5_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjMoveNfa_0(4, 4);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      return jjMoveNfa_0(4, 4);
   }
   switch(curChar)
   {
      case 67:
      case 99:
         return jjMoveStringLiteralDfa6_0(active0, 0x800000000L);
      case 69:
      case 101:
         return jjMoveStringLiteralDfa6_0(active0, 0x80000000L);
      case 78:
      case 110:
         return jjMoveStringLiteralDfa6_0(active0, 0x240000000L);
      case 82:
      case 114:
         if ((active0 & 0x1000000000L) != 0L)
         {
            jjmatchedKind = 36;
            jjmatchedPos = 5;
         }
         break;
      case 84:
      case 116:
         // Kinds 26 and 37 both end on this character, but their spellings diverged at the second
         // character, so at most one bit remains; the lower kind is tested first.
         if ((active0 & 0x4000000L) != 0L)
         {
            jjmatchedKind = 26;
            jjmatchedPos = 5;
         }
         else if ((active0 & 0x2000000000L) != 0L)
         {
            jjmatchedKind = 37;
            jjmatchedPos = 5;
         }
         break;
      case 88:
      case 120:
         if ((active0 & 0x2000000L) != 0L)
         {
            jjmatchedKind = 25;
            jjmatchedPos = 5;
         }
         break;
      default :
         break;
   }
   return jjMoveNfa_0(4, 5);
}
/**
 * Seventh literal character: kinds 31 and 35 end here, and kinds 30 and 33 need one more.
 */
private final int jjMoveStringLiteralDfa6_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjMoveNfa_0(4, 5);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      return jjMoveNfa_0(4, 5);
   }
   switch(curChar)
   {
      case 65:
      case 97:
         return jjMoveStringLiteralDfa7_0(active0, 0x200000000L);
      case 67:
      case 99:
         return jjMoveStringLiteralDfa7_0(active0, 0x40000000L);
      case 68:
      case 100:
         if ((active0 & 0x80000000L) != 0L)
         {
            jjmatchedKind = 31;
            jjmatchedPos = 6;
         }
         break;
      case 69:
      case 101:
         if ((active0 & 0x800000000L) != 0L)
         {
            jjmatchedKind = 35;
            jjmatchedPos = 6;
         }
         break;
      default :
         break;
   }
   return jjMoveNfa_0(4, 6);
}
/**
 * Last literal step: no longer spelling is tracked, so every path leaves for jjMoveNfa_0 with
 * position 7 at most.
 */
private final int jjMoveStringLiteralDfa7_0(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return jjMoveNfa_0(4, 6);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      return jjMoveNfa_0(4, 6);
   }
   switch(curChar)
   {
      case 76:
      case 108:
         if ((active0 & 0x200000000L) != 0L)
         {
            jjmatchedKind = 33;
            jjmatchedPos = 7;
         }
         break;
      case 84:
      case 116:
         if ((active0 & 0x40000000L) != 0L)
         {
            jjmatchedKind = 30;
            jjmatchedPos = 7;
         }
         break;
      default :
         break;
   }
   return jjMoveNfa_0(4, 7);
}
/**
 * Adds a state to the successor list unless it was already added for this character.
 * jjrounds[state] holds the round number of its last addition, and jjround advances once per
 * character, so equality means a duplicate. A fresh manager has zeroed stamps and jjround 0, but
 * jjMoveNfa_0 increments jjround before its first addition, so the first comparison is 1 against
 * 0.
 */
private final void jjCheckNAdd(int state)
{
   if (jjrounds[state] != jjround)
   {
      jjstateSet[jjnewStateCnt++] = state;
      jjrounds[state] = jjround;
   }
}
/**
 * Appends jjnextStates[start] through jjnextStates[end] inclusive without stamping jjrounds, so
 * these states are not protected from a second addition in the same round; the do-while runs at
 * least once, and start equal to end adds one state.
 */
private final void jjAddStates(int start, int end)
{
   do {
      jjstateSet[jjnewStateCnt++] = jjnextStates[start];
   } while (start++ != end);
}
private final void jjCheckNAddTwoStates(int state1, int state2)
{
   jjCheckNAdd(state1);
   jjCheckNAdd(state2);
}
/**
 * Same inclusive walk as jjAddStates but through jjCheckNAdd. Example: jjCheckNAddStates(0, 6)
 * adds 57, 58, 59, 61, 62, 67 and 68, the first seven entries of jjnextStates.
 */
private final void jjCheckNAddStates(int start, int end)
{
   do {
      jjCheckNAdd(jjnextStates[start]);
   } while (start++ != end);
}

/**
 * Each jjbitVec array is a 256-bit set stored as four longs, element k holding the bits for values
 * 64k to 64k + 63; the jjCanMove methods index them either by a character's low byte or by its
 * high byte.
 */
static final long[] jjbitVec0 = {
   0xfffe7000fffffff6L, 0xffffffffffffffffL, 0xffffffffffffffffL, 0x5e00000000ffffffL
};
static final long[] jjbitVec2 = {
   0x0L, 0x0L, 0x0L, 0xff7fffffff7fffffL
};
static final long[] jjbitVec3 = {
   0x0L, 0xbfff000000000000L, 0xffffffffffffffffL, 0xffffffffffffffffL
};
static final long[] jjbitVec4 = {
   0x3000L, 0xffff000000000000L, 0xffffffffffffffffL, 0xffffffffffffffffL
};
static final long[] jjbitVec5 = {
   0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffL, 0x0L
};
static final long[] jjbitVec6 = {
   0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffL
};
static final long[] jjbitVec7 = {
   0xfffffffffffffffeL, 0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL
};
static final long[] jjbitVec8 = {
   0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL, 0xffff00000000ffffL
};
static final long[] jjbitVec9 = {
   0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL, 0x3fffffffffffffffL
};
static final long[] jjbitVec10 = {
   0x0L, 0x0L, 0x80000000000000L, 0xff7fffffff7fffffL
};
static final long[] jjbitVec11 = {
   0xffffffffffffffffL, 0xbfffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL
};
static final long[] jjbitVec12 = {
   0x8000000000003000L, 0xffff000000000001L, 0xffffffffffffffffL, 0xffffffffffffffffL
};
static final long[] jjbitVec13 = {
   0x0L, 0x0L, 0xffffffffffffffffL, 0xffffffffffffffffL
};
/**
 * Flat table of successor-state groups; the NFA names contiguous slices by start and end index, so
 * inserting or removing an entry shifts every later slice.
 */
static final int[] jjnextStates = {
   57, 58, 59, 61, 62, 67, 68, 125, 136, 138, 
   98, 99, 100, 102, 107, 77, 78, 79, 81, 86, 
   27, 28, 30, 22, 23, 25, 6, 7, 32, 33, 
   34, 36, 37, 39, 43, 44, 45, 47, 48, 50, 
   87, 88, 93, 94, 108, 109, 114, 115, 119, 120, 
   122, 123, 126, 127, 128, 130, 131, 133, 119, 120, 
   121, 122, 123, 124, 9, 10, 65, 66, 69, 70, 
   74, 75, 84, 85, 91, 92, 95, 96, 105, 106, 
   112, 113, 116, 117, 129, 135, 
};

/** Token literal values. */
public static final String[] jjstrLiteralImages = {
"", null, null, null, null, null, null, null, null, null, null, 
null, null, null, null, null, null, null, null, null, null, null, null, null, 
null, null, null, null, null, null, null, null, null, null, null, null, null, 
null, null, null, null, null, null, null, null, null, null, null, null, null, 
null, null, null, null, null, null, null, null, null, null, null, null, null, null, "\52", 
"\173", "\175", "\56", "\136\136", "\50", "\51", "\174\174", "\46\46", "\75", "\53", "\55", 
"\57", "\41", };

/** Lexer state names. */
public static final String[] lexStateNames = {
   "DEFAULT", 
};
/**
 * Bit set over token kinds: kind k is tested at element k >> 6, bit k & 63. For kind 69, 69 >> 6
 * is 1 and 69 & 63 is 5; bit 5 of 0x3fffL is set, so kind 69 is returned as a token.
 */
static final long[] jjtoToken = {
   0x406c01ffffff7c01L, 0x3fffL, 
};
/**
 * 0x3eL sets bits 1 through 5; those bits are clear in jjtoToken, and getNextToken consults only
 * jjtoToken, so these kinds are consumed without producing a token.
 */
static final long[] jjtoSkip = {
   0x3eL, 0x0L, 
};
/**
 * Character source; BeginToken marks a token start and backup rewinds, and the matchers rewind and
 * re-read repeatedly within one token.
 */
protected JavaCharStream input_stream;
/**
 * One round stamp per automaton state; 142 is the state count, which also fixes the half size used
 * in jjMoveNfa_0 and the reset loop in ReInitRounds.
 */
private final int[] jjrounds = new int[142];
/**
 * Two halves of 142 entries: states for the current character sit in one half while their
 * successors are written to the other, and jjMoveNfa_0 swaps the roles after each character.
 */
private final int[] jjstateSet = new int[284];
/**
 * Most recently read character, shared by every matcher; each method expects it to hold the
 * character at its current position when it is entered.
 */
protected char curChar;
/** Constructor. */
public GeneratedParserTokenManager(JavaCharStream stream){
   // curLexState stays at its initializer 0 and the round stamps stay zeroed; jjMoveNfa_0
   // increments jjround before any comparison, so zeroed stamps never look current.
   input_stream = stream;
}

/** Constructor. */
public GeneratedParserTokenManager(JavaCharStream stream, int lexState){
   this(stream);
   // The lexical state is validated after the stream is set, so an invalid value throws from this
   // constructor.
   SwitchTo(lexState);
}

/** Reinitialise parser. */
public void ReInit(JavaCharStream stream)
{
   // Resets the scan counters and lexical state so a reused manager reads the new stream as if
   // freshly built.
   jjmatchedPos = jjnewStateCnt = 0;
   curLexState = defaultLexState;
   input_stream = stream;
   ReInitRounds();
}
/**
 * Starts jjround at 0x80000001 and every stamp at 0x80000000 (Integer.MIN_VALUE), one below it, so
 * no state looks already added. jjMoveNfa_0 calls this again when incrementing jjround reaches
 * 0x7fffffff, so the counter uses nearly the full int range between resets.
 */
private final void ReInitRounds()
{
   int i;
   jjround = 0x80000001;
   for (i = 142; i-- > 0;)
      jjrounds[i] = 0x80000000;
}

/** Reinitialise parser. */
public void ReInit(JavaCharStream stream, int lexState)
{
   ReInit(stream);
   SwitchTo(lexState);
}

/** Switch to specified lex state. */
public void SwitchTo(int lexState)
{
   // lexStateNames has a single entry, so only state 0 is accepted; any other value throws
   // TokenMgrError and curLexState is left as it was.
   if (lexState >= 1 || lexState < 0)
      throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", 2);
   else
      curLexState = lexState;
}

/**
 * Builds the token for jjmatchedKind: a non-null entry in jjstrLiteralImages supplies a fixed
 * image, otherwise the stream supplies the text captured since BeginToken. Positions come from the
 * stream's begin and end markers, so this must run after getNextToken has backed up any characters
 * read past the match.
 */
protected Token jjFillToken()
{
   final Token t;
   final String curTokenImage;
   final int beginLine;
   final int endLine;
   final int beginColumn;
   final int endColumn;
   String im = jjstrLiteralImages[jjmatchedKind];
   curTokenImage = (im == null) ? input_stream.GetImage() : im;
   beginLine = input_stream.getBeginLine();
   beginColumn = input_stream.getBeginColumn();
   endLine = input_stream.getEndLine();
   endColumn = input_stream.getEndColumn();
   t = Token.newToken(jjmatchedKind, curTokenImage);

   t.beginLine = beginLine;
   t.endLine = endLine;
   t.beginColumn = beginColumn;
   t.endColumn = endColumn;

   return t;
}

/**
 * Current lexical state; SwitchTo accepts only 0, and getNextToken passes it to TokenMgrError on
 * failure.
 */
int curLexState = 0;
int defaultLexState = 0;
/**
 * Write cursor into jjstateSet for the successors of the character being processed.
 */
int jjnewStateCnt;
/**
 * Round number compared against jjrounds to suppress duplicate states within one character step.
 */
int jjround;
/**
 * Index of the last character of the best match so far, counted from the token start; the match is
 * jjmatchedPos + 1 characters long.
 */
int jjmatchedPos;
/**
 * Kind of the best match so far; 0x7fffffff means none. The literal steps and jjMoveNfa_0 both
 * write it, and getNextToken reads it after the NFA returns.
 */
int jjmatchedKind;

/** Get the next Token. */
public Token getNextToken() 
{
  Token matchedToken;
  int curPos = 0;

  EOFLoop :
  for (;;)
  {
   try
   {
      curChar = input_stream.BeginToken();
   }
   catch(java.io.IOException e)
   {
      // BeginToken failing means input is exhausted before a new token, so a kind-0 token is built
      // from jjstrLiteralImages[0] and the stream's current positions.
      jjmatchedKind = 0;
      matchedToken = jjFillToken();
      return matchedToken;
   }

   // 0x7fffffff (Integer.MAX_VALUE) marks no match and exceeds every real kind, so any recorded
   // kind replaces it in the NFA's comparisons.
   jjmatchedKind = 0x7fffffff;
   jjmatchedPos = 0;
   curPos = jjMoveStringLiteralDfa0_0();
   // Neither matcher accepted even one character at this position.
   if (jjmatchedKind == 0x7fffffff)
   {
      int error_line = input_stream.getEndLine();
      int error_column = input_stream.getEndColumn();
      String error_after = null;
      boolean EOFSeen = false;
      // Probes one character ahead to learn whether input has ended; on success the read is undone
      // so the reported position does not move.
      try { input_stream.readChar(); input_stream.backup(1); }
      catch (java.io.IOException e1) {
         EOFSeen = true;
         error_after = curPos <= 1 ? "" : input_stream.GetImage();
         // If input ended right after a line break, the error is placed at column 0 of the
         // following line; otherwise one column past the last character read.
         if (curChar == '\n' || curChar == '\r') {
            error_line++;
            error_column = 0;
         }
         else
            error_column++;
      }
      if (!EOFSeen) {
         // This extra backup steps over the character that failed, so GetImage returns only the
         // text before it.
         input_stream.backup(1);
         error_after = curPos <= 1 ? "" : input_stream.GetImage();
      }
      throw new TokenMgrError(EOFSeen, curLexState, error_line, error_column, error_after, curChar, 0);
   }
   // curPos counts the characters read from the token start; the match uses jjmatchedPos + 1 of
   // them, and the rest are pushed back. Example: curPos 7 with jjmatchedPos 4 backs up 2
   // characters, leaving five in the token.
   if (jjmatchedPos + 1 < curPos)
      input_stream.backup(curPos - jjmatchedPos - 1);
   // A matched kind becomes a token only if its jjtoToken bit is set (element kind >> 6, bit kind
   // & 63); otherwise its text is dropped and the loop begins a new token right after it.
   if ((jjtoToken[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L)
   {
      matchedToken = jjFillToken();
      return matchedToken;
   }
   else
   {
      continue EOFLoop;
   }
  }
}

/**
 * Simulates the pattern automaton from startState over the same input the literal matcher saw,
 * keeping the set of live states per character and recording the lowest kind accepted at each
 * position, so the last recorded position is the longest pattern match. It then reconciles with
 * the literal result and leaves the stream at the farther of the two read positions, returning
 * that count so getNextToken can back up to the winner.
 */
private final int jjMoveNfa_0(int startState, int curPos)
{
   // keep the string literal match so the longer of both matches wins
   int strKind = jjmatchedKind;
   int strPos = jjmatchedPos;
   int seenUpto;
   // The incoming curPos is the index of the literal matcher's last character, so backing up
   // curPos + 1 rewinds to the token start; seenUpto keeps that count for the final
   // reconciliation.
   input_stream.backup(seenUpto = curPos + 1);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) { throw new Error("Internal Error"); }
   // From here curPos is the index of the character being processed, starting again at the token
   // start.
   curPos = 0;
   int startsAt = 0;
   // Successors of the first character go to the upper half starting at 142, while the single
   // start state sits at index 0 and is scanned with i going from 1 down to startsAt 0.
   jjnewStateCnt = 142;
   int i = 1;
   jjstateSet[0] = startState;
   // kind collects the lowest kind any live state accepts on the current character and is reset
   // after each step, so matches of different lengths are never mixed.
   int kind = 0x7fffffff;
   for (;;)
   {
      // A new round per character lets jjCheckNAdd treat every state as new again; the reset stops
      // the counter from wrapping into values that old stamps might hold.
      if (++jjround == 0x7fffffff)
         ReInitRounds();
      // Characters below 64 are tested against masks with l = 1L << curChar. Example: for curChar
      // 49, l has bit 49 set, and 0x3ff000000000000L covers bits 48 to 57, so that test passes.
      if (curChar < 64)
      {
         long l = 1L << curChar;
         do
         {
            // Pops live states from the current half; each case appends successors to the other
            // half through jjnewStateCnt.
            switch(jjstateSet[--i])
            {
               // State 4 starts every scan. The if-else chain picks at most one fan-out, while the
               // separate test below lets codes 34 and 39 also start a second group of states, so
               // each of those characters opens two patterns at once.
               case 4:
                  // A character in this mask records kind 12 at once and enters every number shape
                  // together (57, 58, 59, 61, 62, 67 and 68), so a single such character is
                  // already a complete kind-12 match.
                  if ((0x3ff000000000000L & l) != 0L)
                  {
                     if (kind > 12)
                        kind = 12;
                     jjCheckNAddStates(0, 6);
                  }
                  else if (curChar == 58)
                  {
                     if (kind > 39)
                        kind = 39;
                     jjCheckNAddStates(7, 9);
                  }
                  else if (curChar == 45)
                     jjCheckNAddStates(10, 14);
                  else if (curChar == 43)
                     jjCheckNAddStates(15, 19);
                  else if (curChar == 46)
                     jjCheckNAddTwoStates(60, 72);
                  else if (curChar == 40)
                     jjCheckNAddTwoStates(54, 55);
                  else if (curChar == 34)
                     jjstateSet[jjnewStateCnt++] = 51;
                  else if (curChar == 39)
                     jjstateSet[jjnewStateCnt++] = 40;
                  else if (curChar == 36)
                     jjstateSet[jjnewStateCnt++] = 15;
                  else if (curChar == 60)
                     jjCheckNAddTwoStates(9, 10);
                  else if (curChar == 63)
                     jjstateSet[jjnewStateCnt++] = 12;
                  if (curChar == 34)
                     jjCheckNAddStates(20, 22);
                  else if (curChar == 39)
                     jjCheckNAddStates(23, 25);
                  break;
               // States 0 to 3 follow a code-95 start: after code 58 a non-empty run gives kind
               // 22, and state 3 sets the kind only if the final character passes its own mask.
               case 0:
                  if (curChar == 58)
                     jjstateSet[jjnewStateCnt++] = 1;
                  break;
               case 1:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 22)
                     kind = 22;
                  jjCheckNAddTwoStates(2, 3);
                  break;
               // State 2's mask has bit 46, which state 3's lacks, so a character of code 46 can
               // sit inside the run but cannot end it; a trailing one is pushed back by
               // getNextToken.
               case 2:
                  if ((0x3ff600000000000L & l) != 0L)
                     jjCheckNAddTwoStates(2, 3);
                  break;
               case 3:
                  if ((0x3ff200000000000L & l) != 0L && kind > 22)
                     kind = 22;
                  break;
               // State 6 loops on the four codes in mask 0x100002600L (bits 9, 10, 13 and 32), and
               // state 7 ends kind 23 on code 93; both are entered from code 91 in the branch for
               // 64 to 127.
               case 6:
                  if ((0x100002600L & l) != 0L)
                     jjAddStates(26, 27);
                  break;
               case 8:
                  if (curChar == 60)
                     jjCheckNAddTwoStates(9, 10);
                  break;
               // State 9 re-adds itself and state 10 for every accepted character, and state 10
               // accepts only code 62, so kind 38 is recorded on the closing character however
               // long the body is.
               case 9:
                  if ((0xaffffffa00000000L & l) != 0L)
                     jjCheckNAddTwoStates(9, 10);
                  break;
               case 10:
                  if (curChar == 62 && kind > 38)
                     kind = 38;
                  break;
               case 11:
                  if (curChar == 63)
                     jjstateSet[jjnewStateCnt++] = 12;
                  break;
               // Code 63 followed by one character from state 12's class gives kind 50, and state
               // 13 extends it; the two share code below 128 but use different jjCanMove classes
               // above it.
               case 12:
               case 13:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 50)
                     kind = 50;
                  jjCheckNAdd(13);
                  break;
               case 14:
                  if (curChar == 36)
                     jjstateSet[jjnewStateCnt++] = 15;
                  break;
               // Same structure as states 12 and 13, entered after code 36 and giving kind 51.
               case 15:
               case 16:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 51)
                     kind = 51;
                  jjCheckNAdd(16);
                  break;
               // Within a kind-53 run, code 45 must be followed by at least one character of state
               // 20's class, because only state 20 records the kind; a trailing code 45 is pushed
               // back.
               case 19:
                  if (curChar == 45)
                     jjCheckNAdd(20);
                  break;
               case 20:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 53)
                     kind = 53;
                  jjCheckNAddTwoStates(19, 20);
                  break;
               case 21:
                  if (curChar == 39)
                     jjCheckNAddStates(23, 25);
                  break;
               // States 22 to 25 scan a body closed by code 39: mask 0xffffff7fffffdbffL clears
               // bits 10, 13 and 39, so those codes cannot appear unescaped, state 23 sends code
               // 92 to state 24 for one escaped character, and state 25 records kind 54 on the
               // closing character.
               case 22:
                  if ((0xffffff7fffffdbffL & l) != 0L)
                     jjCheckNAddStates(23, 25);
                  break;
               case 24:
                  if ((0x8400000000L & l) != 0L)
                     jjCheckNAddStates(23, 25);
                  break;
               case 25:
                  if (curChar == 39 && kind > 54)
                     kind = 54;
                  break;
               case 26:
                  if (curChar == 34)
                     jjCheckNAddStates(20, 22);
                  break;
               // States 26 to 30 repeat that scan with code 34 as the delimiter; mask
               // 0xfffffffbffffdbffL clears bits 10, 13 and 34 instead.
               case 27:
                  if ((0xfffffffbffffdbffL & l) != 0L)
                     jjCheckNAddStates(20, 22);
                  break;
               case 29:
                  if ((0x8400000000L & l) != 0L)
                     jjCheckNAddStates(20, 22);
                  break;
               case 30:
                  if (curChar == 34 && kind > 54)
                     kind = 54;
                  break;
               // State 4 on code 39 reaches 40, then 31, so three consecutive code-39 characters
               // open this form. Body state 33 excludes only code 39 below 64, so bits 10 and 13
               // are accepted here, unlike state 22. One or two code-39 characters may appear
               // inside (states 32, 36, 37) if the body continues, and a third in a row, through
               // 36, 39 and 38, records kind 54.
               case 31:
                  if (curChar == 39)
                     jjCheckNAddStates(28, 31);
                  break;
               case 32:
                  if (curChar == 39)
                     jjCheckNAddTwoStates(33, 34);
                  break;
               case 33:
                  if ((0xffffff7fffffffffL & l) != 0L)
                     jjCheckNAddStates(28, 31);
                  break;
               case 35:
                  if ((0x8400000000L & l) != 0L)
                     jjCheckNAddStates(28, 31);
                  break;
               case 36:
                  if (curChar == 39)
                     jjAddStates(32, 33);
                  break;
               case 37:
                  if (curChar == 39)
                     jjCheckNAddTwoStates(33, 34);
                  break;
               case 38:
                  if (curChar == 39 && kind > 54)
                     kind = 54;
                  break;
               case 39:
                  if (curChar == 39)
                     jjstateSet[jjnewStateCnt++] = 38;
                  break;
               case 40:
                  if (curChar == 39)
                     jjstateSet[jjnewStateCnt++] = 31;
                  break;
               case 41:
                  if (curChar == 39)
                     jjstateSet[jjnewStateCnt++] = 40;
                  break;
               // States 42 to 52 repeat the three-delimiter structure of states 31 to 41 with code
               // 34.
               case 42:
                  if (curChar == 34)
                     jjCheckNAddStates(34, 37);
                  break;
               case 43:
                  if (curChar == 34)
                     jjCheckNAddTwoStates(44, 45);
                  break;
               case 44:
                  if ((0xfffffffbffffffffL & l) != 0L)
                     jjCheckNAddStates(34, 37);
                  break;
               case 46:
                  if ((0x8400000000L & l) != 0L)
                     jjCheckNAddStates(34, 37);
                  break;
               case 47:
                  if (curChar == 34)
                     jjAddStates(38, 39);
                  break;
               case 48:
                  if (curChar == 34)
                     jjCheckNAddTwoStates(44, 45);
                  break;
               case 49:
                  if (curChar == 34 && kind > 54)
                     kind = 54;
                  break;
               case 50:
                  if (curChar == 34)
                     jjstateSet[jjnewStateCnt++] = 49;
                  break;
               case 51:
                  if (curChar == 34)
                     jjstateSet[jjnewStateCnt++] = 42;
                  break;
               case 52:
                  if (curChar == 34)
                     jjstateSet[jjnewStateCnt++] = 51;
                  break;
               // Code 40, any run of the four codes in mask 0x100002600L, then code 41 gives kind
               // 62, which is longer than the single-character literal kind 69 and so replaces it.
               case 53:
                  if (curChar == 40)
                     jjCheckNAddTwoStates(54, 55);
                  break;
               case 54:
                  if ((0x100002600L & l) != 0L)
                     jjCheckNAddTwoStates(54, 55);
                  break;
               case 55:
                  if (curChar == 41 && kind > 62)
                     kind = 62;
                  break;
               // Kind 13 needs at least one mask character after code 46, because only state 60
               // records it; input ending at code 46 falls back to the kind-12 match recorded one
               // position earlier.
               case 56:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 12)
                     kind = 12;
                  jjCheckNAddStates(0, 6);
                  break;
               case 57:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 12)
                     kind = 12;
                  jjCheckNAdd(57);
                  break;
               case 58:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(58, 59);
                  break;
               case 59:
                  if (curChar == 46)
                     jjCheckNAdd(60);
                  break;
               case 60:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 13)
                     kind = 13;
                  jjCheckNAdd(60);
                  break;
               case 61:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(61, 62);
                  break;
               case 62:
                  if (curChar == 46)
                     jjCheckNAddTwoStates(63, 64);
                  break;
               case 63:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(63, 64);
                  break;
               // Mask 0x280000000000L has bits 43 and 45, the same two codes that select the
               // signed families at state 4, so an optional sign may precede the characters that
               // record kind 14.
               case 65:
                  if ((0x280000000000L & l) != 0L)
                     jjCheckNAdd(66);
                  break;
               case 66:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 14)
                     kind = 14;
                  jjCheckNAdd(66);
                  break;
               // State 67 is the kind-14 shape without code 46: a run from the same mask, then the
               // marker test at state 68.
               case 67:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(67, 68);
                  break;
               case 69:
                  if ((0x280000000000L & l) != 0L)
                     jjCheckNAdd(70);
                  break;
               case 70:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 14)
                     kind = 14;
                  jjCheckNAdd(70);
                  break;
               case 71:
                  if (curChar == 46)
                     jjCheckNAddTwoStates(60, 72);
                  break;
               case 72:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(72, 73);
                  break;
               case 74:
                  if ((0x280000000000L & l) != 0L)
                     jjCheckNAdd(75);
                  break;
               case 75:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 14)
                     kind = 14;
                  jjCheckNAdd(75);
                  break;
               case 76:
                  if (curChar == 43)
                     jjCheckNAddStates(15, 19);
                  break;
               case 77:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 16)
                     kind = 16;
                  jjCheckNAdd(77);
                  break;
               case 78:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(78, 79);
                  break;
               case 79:
                  if (curChar == 46)
                     jjCheckNAdd(80);
                  break;
               case 80:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 17)
                     kind = 17;
                  jjCheckNAdd(80);
                  break;
               case 81:
                  if (curChar == 46)
                     jjCheckNAdd(82);
                  break;
               case 82:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(82, 83);
                  break;
               case 84:
                  if ((0x280000000000L & l) != 0L)
                     jjCheckNAdd(85);
                  break;
               case 85:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 18)
                     kind = 18;
                  jjCheckNAdd(85);
                  break;
               // After a sign, state 86 forks into the shapes that end in kind 18 (states 87 to
               // 96), just as state 107 does for kind 21 in the code-45 family.
               case 86:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddStates(40, 43);
                  break;
               case 87:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(87, 88);
                  break;
               case 88:
                  if (curChar == 46)
                     jjCheckNAddTwoStates(89, 90);
                  break;
               case 89:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(89, 90);
                  break;
               case 91:
                  if ((0x280000000000L & l) != 0L)
                     jjCheckNAdd(92);
                  break;
               case 92:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 18)
                     kind = 18;
                  jjCheckNAdd(92);
                  break;
               case 93:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(93, 94);
                  break;
               case 95:
                  if ((0x280000000000L & l) != 0L)
                     jjCheckNAdd(96);
                  break;
               case 96:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 18)
                     kind = 18;
                  jjCheckNAdd(96);
                  break;
               case 97:
                  if (curChar == 45)
                     jjCheckNAddStates(10, 14);
                  break;
               case 98:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 19)
                     kind = 19;
                  jjCheckNAdd(98);
                  break;
               case 99:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(99, 100);
                  break;
               case 100:
                  if (curChar == 46)
                     jjCheckNAdd(101);
                  break;
               case 101:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 20)
                     kind = 20;
                  jjCheckNAdd(101);
                  break;
               case 102:
                  if (curChar == 46)
                     jjCheckNAdd(103);
                  break;
               case 103:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(103, 104);
                  break;
               case 105:
                  if ((0x280000000000L & l) != 0L)
                     jjCheckNAdd(106);
                  break;
               case 106:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 21)
                     kind = 21;
                  jjCheckNAdd(106);
                  break;
               case 107:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddStates(44, 47);
                  break;
               case 108:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(108, 109);
                  break;
               case 109:
                  if (curChar == 46)
                     jjCheckNAddTwoStates(110, 111);
                  break;
               case 110:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(110, 111);
                  break;
               case 112:
                  if ((0x280000000000L & l) != 0L)
                     jjCheckNAdd(113);
                  break;
               case 113:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 21)
                     kind = 21;
                  jjCheckNAdd(113);
                  break;
               case 114:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(114, 115);
                  break;
               case 116:
                  if ((0x280000000000L & l) != 0L)
                     jjCheckNAdd(117);
                  break;
               case 117:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 21)
                     kind = 21;
                  jjCheckNAdd(117);
                  break;
               // States 119 to 124 follow a start character taken in the branch for 64 to 127 or
               // above. A run ending through state 120's narrower mask reaches state 121, where
               // code 58 records kind 39, while state 124 on the same code opens the kind-40
               // states 125, 136 and 138.
               case 119:
                  if ((0x3ff600000000000L & l) != 0L)
                     jjAddStates(48, 49);
                  break;
               case 120:
                  if ((0x3ff200000000000L & l) != 0L)
                     jjstateSet[jjnewStateCnt++] = 121;
                  break;
               case 121:
                  if (curChar == 58 && kind > 39)
                     kind = 39;
                  break;
               case 122:
                  if ((0x3ff600000000000L & l) != 0L)
                     jjAddStates(50, 51);
                  break;
               case 123:
                  if ((0x3ff200000000000L & l) != 0L)
                     jjstateSet[jjnewStateCnt++] = 124;
                  break;
               case 124:
                  if (curChar == 58)
                     jjCheckNAddStates(7, 9);
                  break;
               // After code 58, a kind-40 run uses state 125 for its first character, 126 inside
               // and 127 for the last; 126's mask has bit 46 that 127's lacks, so code 46 may
               // occur inside but not at the end. States 128 to 140 add a code-92 escape and a
               // code-37 form followed by two characters from the masks in states 131 to 134 and
               // 139 to 140.
               case 125:
                  if ((0x7ff000000000000L & l) != 0L)
                  {
                     if (kind > 40)
                        kind = 40;
                     jjCheckNAddStates(52, 55);
                  }
                  break;
               case 126:
                  if ((0x7ff600000000000L & l) != 0L)
                     jjCheckNAddStates(52, 55);
                  break;
               case 127:
                  if ((0x7ff200000000000L & l) != 0L && kind > 40)
                     kind = 40;
                  break;
               case 129:
                  if ((0xa800fffa00000000L & l) != 0L)
                     jjCheckNAddStates(52, 55);
                  break;
               case 130:
                  if (curChar == 37)
                     jjAddStates(56, 57);
                  break;
               case 131:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjstateSet[jjnewStateCnt++] = 132;
                  break;
               case 132:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddStates(52, 55);
                  break;
               case 133:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjstateSet[jjnewStateCnt++] = 134;
                  break;
               case 134:
                  if ((0x3ff000000000000L & l) != 0L && kind > 40)
                     kind = 40;
                  break;
               case 135:
                  if ((0xa800fffa00000000L & l) != 0L && kind > 40)
                     kind = 40;
                  break;
               case 137:
                  if ((0xa800fffa00000000L & l) != 0L)
                  {
                     if (kind > 40)
                        kind = 40;
                     jjCheckNAddStates(52, 55);
                  }
                  break;
               case 138:
                  if (curChar == 37)
                     jjstateSet[jjnewStateCnt++] = 139;
                  break;
               case 139:
                  if ((0x3ff000000000000L & l) != 0L)
                     jjstateSet[jjnewStateCnt++] = 140;
                  break;
               case 140:
                  if ((0x3ff000000000000L & l) != 0L)
                  {
                     if (kind > 40)
                        kind = 40;
                     jjCheckNAddStates(52, 55);
                  }
                  break;
               case 141:
                  if (curChar == 58)
                  {
                     if (kind > 39)
                        kind = 39;
                     jjCheckNAddStates(7, 9);
                  }
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else if (curChar < 128)
      {
         long l = 1L << (curChar & 077);
         do
         {
            switch(jjstateSet[--i])
            {
               case 4:
                  // Codes 64, 91 and 95 fall on bits 0, 27 and 31, which are clear in this mask,
                  // so testing the mask first never hides them; they start kinds 53, 23 and 22.
                  if ((0x7fffffe07fffffeL & l) != 0L)
                     jjCheckNAddStates(58, 63);
                  else if (curChar == 64)
                     jjCheckNAdd(18);
                  else if (curChar == 91)
                     jjAddStates(26, 27);
                  else if (curChar == 95)
                     jjstateSet[jjnewStateCnt++] = 0;
                  break;
               case 1:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 22)
                     kind = 22;
                  jjCheckNAddTwoStates(2, 3);
                  break;
               case 2:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                     jjCheckNAddTwoStates(2, 3);
                  break;
               case 3:
                  if ((0x7fffffe87fffffeL & l) != 0L && kind > 22)
                     kind = 22;
                  break;
               case 5:
                  if (curChar == 91)
                     jjAddStates(26, 27);
                  break;
               case 7:
                  if (curChar == 93 && kind > 23)
                     kind = 23;
                  break;
               case 9:
                  if ((0xc7fffffeafffffffL & l) != 0L)
                     jjAddStates(64, 65);
                  break;
               case 12:
               case 13:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 50)
                     kind = 50;
                  jjCheckNAdd(13);
                  break;
               case 15:
               case 16:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 51)
                     kind = 51;
                  jjCheckNAdd(16);
                  break;
               case 17:
                  if (curChar == 64)
                     jjCheckNAdd(18);
                  break;
               case 18:
                  if ((0x7fffffe07fffffeL & l) == 0L)
                     break;
                  if (kind > 53)
                     kind = 53;
                  jjCheckNAddTwoStates(18, 19);
                  break;
               case 20:
                  if ((0x7fffffe07fffffeL & l) == 0L)
                     break;
                  if (kind > 53)
                     kind = 53;
                  jjCheckNAddTwoStates(19, 20);
                  break;
               case 22:
                  if ((0xffffffffefffffffL & l) != 0L)
                     jjCheckNAddStates(23, 25);
                  break;
               case 23:
                  if (curChar == 92)
                     jjstateSet[jjnewStateCnt++] = 24;
                  break;
               case 24:
                  if ((0x14404410000000L & l) != 0L)
                     jjCheckNAddStates(23, 25);
                  break;
               case 27:
                  if ((0xffffffffefffffffL & l) != 0L)
                     jjCheckNAddStates(20, 22);
                  break;
               case 28:
                  if (curChar == 92)
                     jjstateSet[jjnewStateCnt++] = 29;
                  break;
               case 29:
                  if ((0x14404410000000L & l) != 0L)
                     jjCheckNAddStates(20, 22);
                  break;
               case 33:
                  if ((0xffffffffefffffffL & l) != 0L)
                     jjCheckNAddStates(28, 31);
                  break;
               case 34:
                  if (curChar == 92)
                     jjstateSet[jjnewStateCnt++] = 35;
                  break;
               case 35:
                  if ((0x14404410000000L & l) != 0L)
                     jjCheckNAddStates(28, 31);
                  break;
               case 44:
                  if ((0xffffffffefffffffL & l) != 0L)
                     jjCheckNAddStates(34, 37);
                  break;
               case 45:
                  if (curChar == 92)
                     jjstateSet[jjnewStateCnt++] = 46;
                  break;
               case 46:
                  if ((0x14404410000000L & l) != 0L)
                     jjCheckNAddStates(34, 37);
                  break;
               // States 64, 68, 73, 83, 90, 94, 104, 111 and 115 share mask 0x2000000020L, bits 5
               // and 37, that is codes 69 and 101, 32 apart like the keyword case pairs; after it
               // an optional sign and at least one more character must follow before kind 14, 18
               // or 21 is recorded.
               case 64:
                  if ((0x2000000020L & l) != 0L)
                     jjAddStates(66, 67);
                  break;
               case 68:
                  if ((0x2000000020L & l) != 0L)
                     jjAddStates(68, 69);
                  break;
               case 73:
                  if ((0x2000000020L & l) != 0L)
                     jjAddStates(70, 71);
                  break;
               case 83:
                  if ((0x2000000020L & l) != 0L)
                     jjAddStates(72, 73);
                  break;
               case 90:
                  if ((0x2000000020L & l) != 0L)
                     jjAddStates(74, 75);
                  break;
               case 94:
                  if ((0x2000000020L & l) != 0L)
                     jjAddStates(76, 77);
                  break;
               case 104:
                  if ((0x2000000020L & l) != 0L)
                     jjAddStates(78, 79);
                  break;
               case 111:
                  if ((0x2000000020L & l) != 0L)
                     jjAddStates(80, 81);
                  break;
               case 115:
                  if ((0x2000000020L & l) != 0L)
                     jjAddStates(82, 83);
                  break;
               case 118:
                  if ((0x7fffffe07fffffeL & l) != 0L)
                     jjCheckNAddStates(58, 63);
                  break;
               case 119:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                     jjCheckNAddTwoStates(119, 120);
                  break;
               case 120:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                     jjCheckNAdd(121);
                  break;
               case 122:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                     jjCheckNAddTwoStates(122, 123);
                  break;
               case 123:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                     jjCheckNAdd(124);
                  break;
               case 125:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                  {
                     if (kind > 40)
                        kind = 40;
                     jjCheckNAddStates(52, 55);
                  }
                  break;
               case 126:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                     jjCheckNAddStates(52, 55);
                  break;
               case 127:
                  if ((0x7fffffe87fffffeL & l) != 0L && kind > 40)
                     kind = 40;
                  break;
               case 128:
                  if (curChar == 92)
                     jjAddStates(84, 85);
                  break;
               case 129:
                  if ((0x4000000080000001L & l) != 0L)
                     jjCheckNAddStates(52, 55);
                  break;
               case 131:
                  if ((0x7e0000007eL & l) != 0L)
                     jjstateSet[jjnewStateCnt++] = 132;
                  break;
               case 132:
                  if ((0x7e0000007eL & l) != 0L)
                     jjCheckNAddStates(52, 55);
                  break;
               case 133:
                  if ((0x7e0000007eL & l) != 0L)
                     jjstateSet[jjnewStateCnt++] = 134;
                  break;
               case 134:
                  if ((0x7e0000007eL & l) != 0L && kind > 40)
                     kind = 40;
                  break;
               case 135:
                  if ((0x4000000080000001L & l) != 0L && kind > 40)
                     kind = 40;
                  break;
               case 136:
                  if (curChar == 92)
                     jjstateSet[jjnewStateCnt++] = 137;
                  break;
               case 137:
                  if ((0x4000000080000001L & l) != 0L)
                  {
                     if (kind > 40)
                        kind = 40;
                     jjCheckNAddStates(52, 55);
                  }
                  break;
               case 139:
                  if ((0x7e0000007eL & l) != 0L)
                     jjstateSet[jjnewStateCnt++] = 140;
                  break;
               case 140:
                  if ((0x7e0000007eL & l) != 0L)
                  {
                     if (kind > 40)
                        kind = 40;
                     jjCheckNAddStates(52, 55);
                  }
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else
      {
         // Characters from 128 up use a two-level lookup: hiByte picks a 256-character block and
         // the low byte a bit inside it. Example: for curChar 0x3A9, hiByte is 3, i2 is 0xA9 >> 6
         // = 2 and l2 is 1L << (0xA9 & 63) = 1L << 41, so jjCanMove_0 tests bit 41 of
         // jjbitVec3[2].
         int hiByte = (curChar >> 8);
         int i1 = hiByte >> 6;
         long l1 = 1L << (hiByte & 077);
         int i2 = (curChar & 0xff) >> 6;
         long l2 = 1L << (curChar & 077);
         do
         {
            switch(jjstateSet[--i])
            {
               case 4:
                  if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                     jjCheckNAddStates(58, 63);
                  break;
               case 1:
                  if (!jjCanMove_0(hiByte, i1, i2, l1, l2))
                     break;
                  if (kind > 22)
                     kind = 22;
                  jjCheckNAddTwoStates(2, 3);
                  break;
               case 2:
                  if (jjCanMove_1(hiByte, i1, i2, l1, l2))
                     jjCheckNAddTwoStates(2, 3);
                  break;
               case 3:
                  if (jjCanMove_1(hiByte, i1, i2, l1, l2) && kind > 22)
                     kind = 22;
                  break;
               case 9:
                  if (jjCanMove_2(hiByte, i1, i2, l1, l2))
                     jjAddStates(64, 65);
                  break;
               case 12:
                  if (!jjCanMove_0(hiByte, i1, i2, l1, l2))
                     break;
                  if (kind > 50)
                     kind = 50;
                  jjCheckNAdd(13);
                  break;
               case 13:
                  if (!jjCanMove_1(hiByte, i1, i2, l1, l2))
                     break;
                  if (kind > 50)
                     kind = 50;
                  jjCheckNAdd(13);
                  break;
               case 15:
                  if (!jjCanMove_0(hiByte, i1, i2, l1, l2))
                     break;
                  if (kind > 51)
                     kind = 51;
                  jjCheckNAdd(16);
                  break;
               case 16:
                  if (!jjCanMove_1(hiByte, i1, i2, l1, l2))
                     break;
                  if (kind > 51)
                     kind = 51;
                  jjCheckNAdd(16);
                  break;
               case 22:
                  if (jjCanMove_2(hiByte, i1, i2, l1, l2))
                     jjAddStates(23, 25);
                  break;
               case 27:
                  if (jjCanMove_2(hiByte, i1, i2, l1, l2))
                     jjAddStates(20, 22);
                  break;
               case 33:
                  if (jjCanMove_2(hiByte, i1, i2, l1, l2))
                     jjAddStates(28, 31);
                  break;
               case 44:
                  if (jjCanMove_2(hiByte, i1, i2, l1, l2))
                     jjAddStates(34, 37);
                  break;
               case 119:
                  if (jjCanMove_1(hiByte, i1, i2, l1, l2))
                     jjCheckNAddTwoStates(119, 120);
                  break;
               case 120:
                  if (jjCanMove_1(hiByte, i1, i2, l1, l2))
                     jjCheckNAdd(121);
                  break;
               case 122:
                  if (jjCanMove_1(hiByte, i1, i2, l1, l2))
                     jjCheckNAddTwoStates(122, 123);
                  break;
               case 123:
                  if (jjCanMove_1(hiByte, i1, i2, l1, l2))
                     jjCheckNAdd(124);
                  break;
               case 125:
                  if (!jjCanMove_0(hiByte, i1, i2, l1, l2))
                     break;
                  if (kind > 40)
                     kind = 40;
                  jjCheckNAddStates(52, 55);
                  break;
               case 126:
                  if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                     jjCheckNAddStates(52, 55);
                  break;
               case 127:
                  if (jjCanMove_1(hiByte, i1, i2, l1, l2) && kind > 40)
                     kind = 40;
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      // A kind found in this step means the input up to curPos matches; later steps overwrite it,
      // so the final value belongs to the longest pattern match.
      if (kind != 0x7fffffff)
      {
         jjmatchedKind = kind;
         jjmatchedPos = curPos;
         kind = 0x7fffffff;
      }
      ++curPos;
      // Swaps halves: i becomes the end of the successors just written, jjnewStateCnt moves to the
      // other half's start and startsAt to 142 minus its old value. Example: after the first
      // character startsAt goes from 0 to 142, and three successors written at 142 to 144 leave i
      // at 145. The loop stops when i equals startsAt, meaning no state survived.
      if ((i = jjnewStateCnt) == (startsAt = 142 - (jjnewStateCnt = startsAt)))
         break;
      // End of input ends the walk with the best match recorded so far.
      try { curChar = input_stream.readChar(); }
      catch(java.io.IOException e) { break; }
   }
   // The pattern match is strictly longer than the literal one, so its position stands and the
   // stream is already where the walk stopped.
   if (jjmatchedPos > strPos)
      return curPos;

   // Otherwise the literal matcher may have read further (seenUpto counts its characters), and
   // getNextToken computes its backup from the returned count, so the difference is re-read.
   // Example: seenUpto 5 and curPos 3 re-read 2 characters and return 5.
   int toRet = Math.max(curPos, seenUpto);

   if (curPos < toRet)
      for (i = toRet - Math.min(curPos, seenUpto); i-- > 0; )
         try { curChar = input_stream.readChar(); }
         catch(java.io.IOException e) { throw new Error("Internal Error : Please send a bug report."); }

   // On equal length the lower kind wins, the same rule the NFA applies among its own states.
   if (jjmatchedPos < strPos)
   {
      jjmatchedKind = strKind;
      jjmatchedPos = strPos;
   }
   else if (jjmatchedPos == strPos && jjmatchedKind > strKind)
      jjmatchedKind = strKind;

   return toRet;
}
/**
 * For the high bytes listed, the low byte is tested in that block's own table; for any other high
 * byte the whole block is accepted or rejected by jjbitVec0, indexed with i1 and l1. Example:
 * curChar 0x4E2D has hiByte 78, which is not listed, so the result is bit 78 & 63 = 14 of
 * jjbitVec0[78 >> 6 = 1].
 */
private static final boolean jjCanMove_0(int hiByte, int i1, int i2, long l1, long l2)
{
   switch(hiByte)
   {
      case 32:
         return ((jjbitVec4[i2] & l2) != 0L);
      case 47:
         return ((jjbitVec6[i2] & l2) != 0L);
      case 48:
         return ((jjbitVec7[i2] & l2) != 0L);
      case 255:
         return ((jjbitVec9[i2] & l2) != 0L);
      case 33:
         return ((jjbitVec5[i2] & l2) != 0L);
      case 253:
         return ((jjbitVec8[i2] & l2) != 0L);
      case 3:
         return ((jjbitVec3[i2] & l2) != 0L);
      case 0:
         return ((jjbitVec2[i2] & l2) != 0L);
      default : 
         if ((jjbitVec0[i1] & l1) != 0L)
            return true;
         return false;
   }
}
/**
 * Same lookup and default as jjCanMove_0 except for high bytes 32, 3 and 0, which use other
 * tables; the states that test a run's later characters call this one, so a character can be
 * accepted there and not at a run's start.
 */
private static final boolean jjCanMove_1(int hiByte, int i1, int i2, long l1, long l2)
{
   switch(hiByte)
   {
      case 32:
         return ((jjbitVec12[i2] & l2) != 0L);
      case 47:
         return ((jjbitVec6[i2] & l2) != 0L);
      case 48:
         return ((jjbitVec7[i2] & l2) != 0L);
      case 255:
         return ((jjbitVec9[i2] & l2) != 0L);
      case 33:
         return ((jjbitVec5[i2] & l2) != 0L);
      case 253:
         return ((jjbitVec8[i2] & l2) != 0L);
      case 3:
         return ((jjbitVec11[i2] & l2) != 0L);
      case 0:
         return ((jjbitVec10[i2] & l2) != 0L);
      default : 
         if ((jjbitVec0[i1] & l1) != 0L)
            return true;
         return false;
   }
}
/**
 * Within block 0 the low byte is tested against jjbitVec13, and every other block is accepted or
 * rejected as a whole by jjbitVec7 indexed with the high byte; the quoted-body states 22, 27, 33
 * and 44 use this class.
 */
private static final boolean jjCanMove_2(int hiByte, int i1, int i2, long l1, long l2)
{
   switch(hiByte)
   {
      case 0:
         return ((jjbitVec13[i2] & l2) != 0L);
      default : 
         if ((jjbitVec7[i1] & l1) != 0L)
            return true;
         return false;
   }
}

}
