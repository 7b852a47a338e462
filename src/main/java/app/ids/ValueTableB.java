/*
 * Exposes the TableB_ entries of Res.styleable, and is the only class here with getters for every
 * attribute from 1 through 57 with no gap. Because it implements both ValueSource and
 * ExtendedValueSource, one object can be passed where either type is required. Each getter reads
 * one static field and returns it unchanged, with no state, caching or checks, so call order does
 * not matter. Unlike the TableA_ and TableC_ classes, this one also returns values for attributes
 * 45 to 55.
 */
package app.ids;

import app.resources.Res;
import values.ExtendedValueSource;
import values.ValueSource;

// Maps each attribute of the second table, including the extended ones, to its styleable resource index.
public final class ValueTableB implements ValueSource, ExtendedValueSource {
    /**
     * The methods are in a different order from the other two classes. They bind to the interfaces
     * by name, so the order is free and has no effect.
     */
    @Override
    public int thirtyFirstAttr() {
        return Res.styleable.TableB_thirtyFirstAttr;
    }

    @Override
    public int firstAttr() {
        return Res.styleable.TableB_firstAttr;
    }

    @Override
    public int twentyFirstAttr() {
        return Res.styleable.TableB_twentyFirstAttr;
    }

    @Override
    public int fifthAttr() {
        return Res.styleable.TableB_fifthAttr;
    }

    @Override
    public int fortyFourthAttr() {
        return Res.styleable.TableB_fortyFourthAttr;
    }

    @Override
    public int secondAttr() {
        return Res.styleable.TableB_secondAttr;
    }

    @Override
    public int twentySecondAttr() {
        return Res.styleable.TableB_twentySecondAttr;
    }

    @Override
    public int eighteenthAttr() {
        return Res.styleable.TableB_eighteenthAttr;
    }

    /**
     * fortyEighthAttr is in the range 45 to 55, which has no getter in ValueTableA or
     * AppContextProvider. Code that reads one of these attributes through these classes must use a
     * ValueTableB.
     */
    @Override
    public int fortyEighthAttr() {
        return Res.styleable.TableB_fortyEighthAttr;
    }

    @Override
    public int thirtyFourthAttr() {
        return Res.styleable.TableB_thirtyFourthAttr;
    }

    @Override
    public int fiftySixthAttr() {
        return Res.styleable.TableB_fiftySixthAttr;
    }

    @Override
    public int twentyNinthAttr() {
        return Res.styleable.TableB_twentyNinthAttr;
    }

    @Override
    public int twentySixthAttr() {
        return Res.styleable.TableB_twentySixthAttr;
    }

    @Override
    public int fifteenthAttr() {
        return Res.styleable.TableB_fifteenthAttr;
    }

    @Override
    public int twelfthAttr() {
        return Res.styleable.TableB_twelfthAttr;
    }

    @Override
    public int fortySecondAttr() {
        return Res.styleable.TableB_fortySecondAttr;
    }

    @Override
    public int thirtySixthAttr() {
        return Res.styleable.TableB_thirtySixthAttr;
    }

    @Override
    public int twentyThirdAttr() {
        return Res.styleable.TableB_twentyThirdAttr;
    }

    @Override
    public int fourteenthAttr() {
        return Res.styleable.TableB_fourteenthAttr;
    }

    @Override
    public int sixteenthAttr() {
        return Res.styleable.TableB_sixteenthAttr;
    }

    @Override
    public int fortiethAttr() {
        return Res.styleable.TableB_fortiethAttr;
    }

    @Override
    public int thirtySecondAttr() {
        return Res.styleable.TableB_thirtySecondAttr;
    }

    @Override
    public int thirtyFifthAttr() {
        return Res.styleable.TableB_thirtyFifthAttr;
    }

    @Override
    public int thirtyNinthAttr() {
        return Res.styleable.TableB_thirtyNinthAttr;
    }

    @Override
    public int twentyFifthAttr() {
        return Res.styleable.TableB_twentyFifthAttr;
    }

    @Override
    public int thirtyEighthAttr() {
        return Res.styleable.TableB_thirtyEighthAttr;
    }

    @Override
    public int thirtySeventhAttr() {
        return Res.styleable.TableB_thirtySeventhAttr;
    }

    @Override
    public int thirdAttr() {
        return Res.styleable.TableB_thirdAttr;
    }

    @Override
    public int thirteenthAttr() {
        return Res.styleable.TableB_thirteenthAttr;
    }

    @Override
    public int eighthAttr() {
        return Res.styleable.TableB_eighthAttr;
    }

    @Override
    public int sixthAttr() {
        return Res.styleable.TableB_sixthAttr;
    }

    @Override
    public int seventeenthAttr() {
        return Res.styleable.TableB_seventeenthAttr;
    }

    @Override
    public int tenthAttr() {
        return Res.styleable.TableB_tenthAttr;
    }

    @Override
    public int fortyFirstAttr() {
        return Res.styleable.TableB_fortyFirstAttr;
    }

    @Override
    public int fortySeventhAttr() {
        return Res.styleable.TableB_fortySeventhAttr;
    }

    @Override
    public int twentyEighthAttr() {
        return Res.styleable.TableB_twentyEighthAttr;
    }

    @Override
    public int eleventhAttr() {
        return Res.styleable.TableB_eleventhAttr;
    }

    @Override
    public int fortyThirdAttr() {
        return Res.styleable.TableB_fortyThirdAttr;
    }

    @Override
    public int fiftiethAttr() {
        return Res.styleable.TableB_fiftiethAttr;
    }

    @Override
    public int ninthAttr() {
        return Res.styleable.TableB_ninthAttr;
    }

    @Override
    public int fiftySecondAttr() {
        return Res.styleable.TableB_fiftySecondAttr;
    }

    @Override
    public int fiftyFirstAttr() {
        return Res.styleable.TableB_fiftyFirstAttr;
    }

    @Override
    public int fiftyThirdAttr() {
        return Res.styleable.TableB_fiftyThirdAttr;
    }

    @Override
    public int fiftyFifthAttr() {
        return Res.styleable.TableB_fiftyFifthAttr;
    }

    @Override
    public int twentyFourthAttr() {
        return Res.styleable.TableB_twentyFourthAttr;
    }

    @Override
    public int fiftyFourthAttr() {
        return Res.styleable.TableB_fiftyFourthAttr;
    }

    @Override
    public int fourthAttr() {
        return Res.styleable.TableB_fourthAttr;
    }

    @Override
    public int seventhAttr() {
        return Res.styleable.TableB_seventhAttr;
    }

    @Override
    public int thirtyThirdAttr() {
        return Res.styleable.TableB_thirtyThirdAttr;
    }

    /**
     * Attributes 45, 46, 49 and the other values in the 45 to 55 range are spread through the
     * file, not grouped. Check the whole class before you assume one is missing.
     */
    @Override
    public int fortyFifthAttr() {
        return Res.styleable.TableB_fortyFifthAttr;
    }

    @Override
    public int twentiethAttr() {
        return Res.styleable.TableB_twentiethAttr;
    }

    @Override
    public int fortySixthAttr() {
        return Res.styleable.TableB_fortySixthAttr;
    }

    @Override
    public int thirtiethAttr() {
        return Res.styleable.TableB_thirtiethAttr;
    }

    @Override
    public int fortyNinthAttr() {
        return Res.styleable.TableB_fortyNinthAttr;
    }

    @Override
    public int nineteenthAttr() {
        return Res.styleable.TableB_nineteenthAttr;
    }

    /**
     * Attribute 57 is present in all three tables, unlike attributes 45 to 55. As with every
     * getter here, the value comes from the TableB_ field whose name matches the method.
     */
    @Override
    public int fiftySeventhAttr() {
        return Res.styleable.TableB_fiftySeventhAttr;
    }

    @Override
    public int twentySeventhAttr() {
        return Res.styleable.TableB_twentySeventhAttr;
    }
}
