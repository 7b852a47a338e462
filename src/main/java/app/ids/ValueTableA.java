/*
 * Exposes the TableA_ entries of Res.styleable through ValueSource, with one getter per numbered
 * attribute. It covers the same attribute numbers as AppContextProvider, so either object can be
 * passed wherever only a ValueSource is needed, and the caller gets indices for a different table.
 * Each getter reads a single static field and returns it as is. The object keeps no fields of its
 * own, so calls need no particular order and give the same result every time.
 */
package app.ids;

import app.resources.Res;
import values.ValueSource;

// Maps each attribute of the first table to its styleable resource index.
public final class ValueTableA implements ValueSource {
    /**
     * The getters follow the same order as those in AppContextProvider, not numeric order.
     * Matching to ValueSource is by method name, so reordering them changes nothing.
     */
    @Override
    public int twentyThirdAttr() {
        return Res.styleable.TableA_twentyThirdAttr;
    }

    @Override
    public int twentySeventhAttr() {
        return Res.styleable.TableA_twentySeventhAttr;
    }

    @Override
    public int twentyFourthAttr() {
        return Res.styleable.TableA_twentyFourthAttr;
    }

    @Override
    public int seventeenthAttr() {
        return Res.styleable.TableA_seventeenthAttr;
    }

    @Override
    public int secondAttr() {
        return Res.styleable.TableA_secondAttr;
    }

    @Override
    public int fifthAttr() {
        return Res.styleable.TableA_fifthAttr;
    }

    /**
     * Attributes 45 to 55 have no getter in this class, and the numbering resumes at
     * fiftySixthAttr. Only ValueTableB returns values for that range.
     */
    @Override
    public int fortyFourthAttr() {
        return Res.styleable.TableA_fortyFourthAttr;
    }

    /**
     * firstAttr is the eighth method, not the first. Search by name, not by position, before you
     * change which TableA_ field a getter returns.
     */
    @Override
    public int firstAttr() {
        return Res.styleable.TableA_firstAttr;
    }

    @Override
    public int thirdAttr() {
        return Res.styleable.TableA_thirdAttr;
    }

    @Override
    public int twentyEighthAttr() {
        return Res.styleable.TableA_twentyEighthAttr;
    }

    @Override
    public int fortySecondAttr() {
        return Res.styleable.TableA_fortySecondAttr;
    }

    @Override
    public int eighthAttr() {
        return Res.styleable.TableA_eighthAttr;
    }

    @Override
    public int sixthAttr() {
        return Res.styleable.TableA_sixthAttr;
    }

    @Override
    public int thirteenthAttr() {
        return Res.styleable.TableA_thirteenthAttr;
    }

    @Override
    public int fourteenthAttr() {
        return Res.styleable.TableA_fourteenthAttr;
    }

    @Override
    public int sixteenthAttr() {
        return Res.styleable.TableA_sixteenthAttr;
    }

    @Override
    public int twentySecondAttr() {
        return Res.styleable.TableA_twentySecondAttr;
    }

    @Override
    public int nineteenthAttr() {
        return Res.styleable.TableA_nineteenthAttr;
    }

    @Override
    public int fifteenthAttr() {
        return Res.styleable.TableA_fifteenthAttr;
    }

    @Override
    public int ninthAttr() {
        return Res.styleable.TableA_ninthAttr;
    }

    @Override
    public int seventhAttr() {
        return Res.styleable.TableA_seventhAttr;
    }

    @Override
    public int tenthAttr() {
        return Res.styleable.TableA_tenthAttr;
    }

    @Override
    public int fourthAttr() {
        return Res.styleable.TableA_fourthAttr;
    }

    @Override
    public int eleventhAttr() {
        return Res.styleable.TableA_eleventhAttr;
    }

    @Override
    public int twelfthAttr() {
        return Res.styleable.TableA_twelfthAttr;
    }

    @Override
    public int twentyFirstAttr() {
        return Res.styleable.TableA_twentyFirstAttr;
    }

    @Override
    public int thirtySecondAttr() {
        return Res.styleable.TableA_thirtySecondAttr;
    }

    @Override
    public int eighteenthAttr() {
        return Res.styleable.TableA_eighteenthAttr;
    }

    @Override
    public int twentiethAttr() {
        return Res.styleable.TableA_twentiethAttr;
    }

    @Override
    public int twentyNinthAttr() {
        return Res.styleable.TableA_twentyNinthAttr;
    }

    @Override
    public int twentySixthAttr() {
        return Res.styleable.TableA_twentySixthAttr;
    }

    @Override
    public int thirtyFirstAttr() {
        return Res.styleable.TableA_thirtyFirstAttr;
    }

    @Override
    public int thirtyThirdAttr() {
        return Res.styleable.TableA_thirtyThirdAttr;
    }

    @Override
    public int thirtyEighthAttr() {
        return Res.styleable.TableA_thirtyEighthAttr;
    }

    @Override
    public int thirtySixthAttr() {
        return Res.styleable.TableA_thirtySixthAttr;
    }

    @Override
    public int thirtiethAttr() {
        return Res.styleable.TableA_thirtiethAttr;
    }

    @Override
    public int thirtySeventhAttr() {
        return Res.styleable.TableA_thirtySeventhAttr;
    }

    @Override
    public int twentyFifthAttr() {
        return Res.styleable.TableA_twentyFifthAttr;
    }

    @Override
    public int thirtyFifthAttr() {
        return Res.styleable.TableA_thirtyFifthAttr;
    }

    @Override
    public int fortiethAttr() {
        return Res.styleable.TableA_fortiethAttr;
    }

    @Override
    public int thirtyFourthAttr() {
        return Res.styleable.TableA_thirtyFourthAttr;
    }

    /**
     * Like the other getters, this one does no bounds or validity check. The result is exactly the
     * value of Res.styleable.TableA_fiftySixthAttr.
     */
    @Override
    public int fiftySixthAttr() {
        return Res.styleable.TableA_fiftySixthAttr;
    }

    @Override
    public int fortyThirdAttr() {
        return Res.styleable.TableA_fortyThirdAttr;
    }

    @Override
    public int thirtyNinthAttr() {
        return Res.styleable.TableA_thirtyNinthAttr;
    }

    @Override
    public int fortyFirstAttr() {
        return Res.styleable.TableA_fortyFirstAttr;
    }

    /**
     * This is the highest attribute number in this table. Any new getter must match both a
     * ValueSource method and a TableA_ field with the same name.
     */
    @Override
    public int fiftySeventhAttr() {
        return Res.styleable.TableA_fiftySeventhAttr;
    }
}
