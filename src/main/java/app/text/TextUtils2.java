/*
 * Offers two string helpers: finding the first period at or after an index, and taking the text
 * after the last period. The first uses `String.indexOf` when case matters and the input is a
 * String. Otherwise it scans index by index, calling `regionMatches` for a String and comparing
 * char by char for any other `CharSequence`.
 */
package app.text;

import app.checks.Checks;
import app.ranges.IntProgression;
import app.ranges.IntRange;

public abstract class TextUtils2 extends TextBase
{
    public static final int indexOfPeriod(CharSequence charsequence, int i, boolean flag)
    {
        // When case matters, a String uses the library search directly.
        if (!flag && (charsequence instanceof String))
        {
            return ((String)charsequence).indexOf(".", i);
        } else
        {
            int j = charsequence.length();
            // A negative start is treated as 0.
            if (i < 0)
            {
                i = 0;
            }
            if (j > charsequence.length())
            {
                j = charsequence.length();
            }
            IntProgression indices = new IntRange(i, j, 1);
            int last = indices.last;
            if (charsequence instanceof String)
            {
                // The scan covers positions from `i` to `last`, inclusive; when `i` is already
                // past `last`, nothing matches.
                if (i <= last)
                {
                    while (true)
                    {
                        String s = (String)charsequence;
                        // `flag` turns on case-insensitive matching.
                        if (!flag ? ".".regionMatches(0, s, i, 1) : ".".regionMatches(flag, 0, s, i, 1))
                        {
                            return i;
                        }
                        if (i == last)
                        {
                            break;
                        }
                        i++;
                    }
                }
            } else if (i <= last)
            {
                while (true)
                {
                    int length = ".".length();
                    boolean matches = false;
                    // The match is attempted only if the full pattern fits between `i` and the end
                    // of the sequence.
                    if (i >= 0 && ".".length() - length >= 0 && i <= charsequence.length() - length)
                    {
                        // Compare char by char, optionally ignoring case
                        matches = true;
                        for (int k = 0; k < length; k++)
                        {
                            char expected = ".".charAt(k);
                            char actual = charsequence.charAt(i + k);
                            if (expected == actual)
                            {
                                continue;
                            }
                            if (!flag)
                            {
                                matches = false;
                                break;
                            }
                            // The ignore-case test compares uppercase forms and then lowercase
                            // forms, the same way `String.regionMatches` does.
                            char upperExpected = Character.toUpperCase(expected);
                            char upperActual = Character.toUpperCase(actual);
                            if (upperExpected != upperActual
                                    && Character.toLowerCase(upperExpected) != Character.toLowerCase(upperActual))
                            {
                                matches = false;
                                break;
                            }
                        }
                    }
                    if (matches)
                    {
                        return i;
                    }
                    if (i == last)
                    {
                        break;
                    }
                    i++;
                }
            }
            // -1 means no period was found.
            return -1;
        }
    }

    public static String substringAfterLastDot(String s)
    {
        Checks.checkNotNullParameter(s, "<this>");
        Checks.checkNotNullParameter(s, "missingDelimiterValue");
        // 46 is the character '.'. For "a.b.c" the index is 3, giving "c". With no dot the whole
        // string is returned, and "abc." gives "".
        int i = s.lastIndexOf(46, s.length() - 1);
        String s1 = s;
        if (i != -1)
        {
            s1 = s.substring(i + 1, s.length());
            Checks.checkNotNullExpressionValue(s1, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        return s1;
    }
}
