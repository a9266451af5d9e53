/*
 * Immutable value pairing a signal level with an operator name, compared field by field so two
 * readings with the same level and name are equal.
 */
package com.caldano.lockscreentemplate.domain.cell;

import java.util.Objects;

/**
 * Signal level (0..4) and operator name of the current cell.
 */
public class CellInfo
{
    private final int signalLevel;
    private final String operatorName;

    public CellInfo(int signalLevel, String operatorName)
    {
        this.signalLevel = signalLevel;
        this.operatorName = operatorName;
    }

    public int getSignalLevel()
    {
        return signalLevel;
    }

    public String getOperatorName()
    {
        return operatorName;
    }

    @Override
    public boolean equals(Object o)
    {
        // instanceof is false for null, so equals(null) returns false; Objects.equals below lets a
        // null operator name equal another null.
        if (!(o instanceof CellInfo))
        {
            return false;
        }
        CellInfo other = (CellInfo) o;
        return signalLevel == other.signalLevel && Objects.equals(operatorName, other.operatorName);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(signalLevel, operatorName);
    }
}
