package unnamed;

import java.util.ArrayList;

/**
 * Internal representation of a linear equation.
 * Contains a pivot variable and a list of {@link SolverVariable} with their factors.
 */
public class SolverRow implements LinearSystem.RowOperations {
    public RowVariables variables;
    public SolverVariable pivotVariable = null;
    public float constant = 0;
    public ArrayList<SolverVariable> pivotCandidates = new ArrayList<>();

    /**
     * Set by the update methods when no variables remain; they also set system.rowFinished.
     */
    public boolean finished = false;

    /**
     * Implementation class expressing the variables of a linear equation.
     */
    public interface RowVariables {
        int size();

        void clear();

        SolverVariable getVariable(int n);

        float getValueAt(int index);

        float getVariableValue(SolverVariable variable);

        void add(SolverVariable variable, float value, boolean removeFromDefinition);

        void reset();

        boolean contains(SolverVariable variable);

        float addRow(SolverRow row, boolean doNotUpdateCaller);

        float remove(SolverVariable variable, boolean elementOnly);

        void put(SolverVariable variable, float value);

        void divideAll(float amount);
    }

    /**
     * Leaves variables null; it must be assigned before any row method is called.
     */
    public SolverRow() {
    }

    public SolverRow(Cache cache) {
        variables = new ArrayRowVariables(this, cache);
    }

    @Override
    public SolverVariable pickPivot(LinearSystem system, boolean[] avoid) {
        return getPivotCandidate(avoid, null);
    }

    /**
     * Weights rise 1000 times per strength step: 2 gives 1e3, 3 gives 1e6, 4 gives 1e9, 5 gives
     * 1e12, any other strength 1.
     */
    @Override
    public void updateFromSystem(SolverVariable variable) {
        // the weight grows with the variable's strength
        float value = 1.0f;
        switch (variable.strength) {
            case 2: {
                value = 1000.0f;
            }
            break;
            case 3: {
                value = 1000000.0f;
            }
            break;
            case 4: {
                value = 1000000000.0f;
            }
            break;
            case 5: {
                value = 1.0E12f;
            }
            break;
        }
        variables.put(variable, value);
    }

    /**
     * Add an error variable to a row with a specific value.
     *
     * @param system the linear system creating the error variables
     * @param i      the id of the error (specific to a weight)
     * @return this row with the error added to it
     */
    public SolverRow addSingleError(LinearSystem system, int i) {
        // Opposite signs on the pair let the error take either direction while each error variable
        // stays nonnegative.
        variables.put(system.createErrorVariable(i, "ep"), 1f);
        variables.put(system.createErrorVariable(i, "em"), -1f);
        return this;
    }

    /**
     * Clear the row and all its variables.
     */
    @Override
    public void clear() {
        variables.clear();
        pivotVariable = null;
        constant = 0f;
    }

    /**
     * create a new row that defines the width of a dimension
     *
     * @param variableA a solver variable
     * @param variableB a solver variable
     * @param variableS a solver variable
     * @param variableE a solver variable
     * @param w         factor applied to variableS and variableE
     * @return this row after affecting it.
     */
    public SolverRow createRowDimensions(SolverVariable variableA, SolverVariable variableB, SolverVariable variableS, SolverVariable variableE, float w) {
        variables.put(variableA, -1);
        variables.put(variableB, 1);
        variables.put(variableS, w);
        variables.put(variableE, -w);
        return this;
    }

    /**
     * put this in a row
     * variableB - variableA + slack = g
     *
     * @param variableA         variable of A
     * @param variableB         variable B
     * @param slack             the slack variable
     * @param g the W constant
     * @return this row.
     */
    public SolverRow createRowGreaterThan(SolverVariable variableA, SolverVariable variableB, SolverVariable slack, int g) {
        // A negative g flips every sign so the constant stays positive: g = -5 gives constant 5
        // with A +1, B -1, slack -1, the same equation times -1. With g == 0 the constant is left
        // as it was, so start from a cleared row.
        boolean inverse = false;
        if (g != 0) {
            if (g < 0) {
                g *= -1;
                inverse = true;
            }
            this.constant = g;
        }
        if (!inverse) {
            variables.put(variableA, -1f);
            variables.put(variableB, 1f);
            variables.put(slack, 1f);
        } else {
            variables.put(variableA, 1f);
            variables.put(variableB, -1f);
            variables.put(slack, -1f);
        }
        return this;
    }

    /**
     * put this in a row
     * variableB - variableA - slack = g
     *
     * @param variableA         variable of A
     * @param variableB         variable B
     * @param slack             the slack variable
     * @param g the W constant
     * @return this row.
     */
    public SolverRow createRowLowerThan(SolverVariable variableA, SolverVariable variableB, SolverVariable slack, int g) {
        // Same sign rule as createRowGreaterThan: a negative g negates all three coefficients and
        // stores its absolute value as the constant.
        boolean inverse = false;
        if (g != 0) {
            if (g < 0) {
                g *= -1;
                inverse = true;
            }
            this.constant = g;
        }
        if (!inverse) {
            variables.put(variableA, -1f);
            variables.put(variableB, 1f);
            variables.put(slack, -1f);
        } else {
            variables.put(variableA, 1f);
            variables.put(variableB, -1f);
            variables.put(slack, 1f);
        }
        return this;
    }

    /**
     * add this to the row
     * 0.5 * (variableSlack + variableSlackOpp - variableA - variableB) = -slackValue
     *
     * @param variableA        variable of A
     * @param variableB        variable B
     * @param variableSlack    slack variable
     * @param variableSlackOpp opposite slack variable
     * @param slackValue       the constant of the row, negated
     * @return this row
     */
    public SolverRow createRowCentering(SolverVariable variableA, SolverVariable variableB, SolverVariable variableSlack, SolverVariable variableSlackOpp, float slackValue) {
        variables.put(variableSlack, 0.5f);
        variables.put(variableSlackOpp, 0.5f);
        variables.put(variableA, -0.5f);
        variables.put(variableB, -0.5f);
        constant = -slackValue;
        return this;
    }

    /**
     * Convenience, is this row empty
     *
     * @return true if there is no pivot, no constant and no variable
     */
    @Override
    public boolean isEmpty() {
        return pivotVariable == null && constant == 0 && variables.size() == 0;
    }


    /**
     * check if variable is good for pivot
     *
     * @param variable the variable to check
     * @return if it's a simple variable
     */
    public final boolean isSimpleVariable(SolverVariable variable) {

        return variable.usageInRowCount <= 1;
    }

    /**
     * pick the best pivot candidate, the smaller coefficient variable
     *
     * @param avoid  the variables to avoid when looking for a pivot
     * @param except the variable to not take as the best
     * @return pivot candidate solver variable
     */
    public final SolverVariable getPivotCandidate(boolean[] avoid, SolverVariable except) {
        // Only negative coefficients on variables of type 3 or 4 qualify, and the most negative
        // wins: -3 beats -1. Returns null when none qualifies. avoid is indexed by variable id, so
        // it must be longer than every id.
        int count = variables.size();
        SolverVariable pivotCandidate = null;
        float value = 0f;
        for (int i = 0; i < count; i++) {
            float curValue = variables.getValueAt(i);
            if (curValue < 0) {
                SolverVariable element = variables.getVariable(i);
                if (avoid != null && avoid[element.id]) {
                    continue;
                }
                if (element == except) {
                    continue;
                }
                if (element.type == 3
                        || element.type == 4) {
                    if (curValue < value) {
                        value = curValue;
                        pivotCandidate = element;
                    }
                }
            }
        }
        return pivotCandidate;
    }

    /**
     * Any old pivot goes back into the row with coefficient -1 and loses its definition id. The
     * row is then divided by the negated coefficient of the new pivot: coefficient -2 turns
     * constant 6 into 3 and halves every other coefficient.
     */
    public void setPivotCandidate(SolverVariable variable) {
        if (pivotVariable != null) {
            variables.put(pivotVariable, -1f);
            pivotVariable.definitionId = -1;
            pivotVariable = null;
        }
        float value = variables.remove(variable, true) * -1f;
        pivotVariable = variable;
        // A negated coefficient of exactly 1 already leaves the row normalized, so the division is
        // skipped.
        if (value == 1f) {
            return;
        }
        constant /= value;
        variables.divideAll(value);

    }

    /**
     * Acts only on variables with a final value: coefficient 2 and computed value 10 add 20 to the
     * constant, then the variable leaves the row.
     */
    public void updateRowWithVariable(LinearSystem system, SolverVariable variable, boolean removeFromDefinition) {
        if (variable.isFinalValue) {
            float value = variables.getVariableValue(variable);
            constant += (variable.computedValue * value);
            variables.remove(variable, removeFromDefinition);
            if (removeFromDefinition) {
                variable.removeFromRow(this);
            }
            if (variables.size() == 0) {
                finished = true;
                system.rowFinished = true;
            }
        }
    }

    /**
     * The constant grows by definition.constant times the factor returned by addRow. Unlike
     * updateRowWithVariable, the row counts as finished only if it has a pivot.
     */
    public void updateRowWithRow(LinearSystem system, SolverRow definition, boolean removeFromDefinition) {
        float value = variables.addRow(definition, removeFromDefinition);
        constant += (definition.constant * value);
        if (removeFromDefinition) {
            definition.pivotVariable.removeFromRow(this);
        }
        if (pivotVariable != null && variables.size() == 0) {
            finished = true;
            system.rowFinished = true;
        }
    }

    @Override
    public String toString() {
        // Prints "pivot = constant terms", using "0" for a missing pivot and "0.0" for an empty
        // right side. Pivot x with -1 on a and 2 on b prints "x = - a + 2.0 b"; coefficient 1
        // prints the name alone, and zero or null entries are skipped.
        String str = "";
        boolean negative = false;
        if (pivotVariable == null) {
            str += "0";
        } else {
            str += pivotVariable;
        }
        str += " = ";
        if (constant != 0) {
            str += constant;
            negative = true;
        }
        int count = variables.size();

        for (int i = 0; i < count; i++) {
            SolverVariable v = variables.getVariable(i);
            if (v == null) {
                continue;
            }

            float variableValue = variables.getValueAt(i);
            if (variableValue == 0) {
                continue;
            }
            String name = v.toString();
            if (!negative) {
                if (variableValue < 0) {
                    str += "- ";
                    variableValue *= -1;
                }
            } else {
                if (variableValue > 0) {
                    str += " + ";
                } else {
                    str += " - ";
                    variableValue *= -1;
                }
            }
            if (variableValue == 1f) {
                str += name;
            } else {
                str += variableValue + " " + name;
            }
            negative = true;
        }
        if (!negative) {
            str += "0.0";
        }
        return str;
    }
}
