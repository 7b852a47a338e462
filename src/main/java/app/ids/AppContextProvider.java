/*
 * Exposes the TableC_ entries of Res.styleable through the ValueSource interface, with one getter
 * per numbered attribute. Code written against ValueSource can therefore read this table's indices
 * without naming its fields. Each getter reads one static field and returns it unchanged. There is
 * no state, caching or checking, so callers may use the getters in any order and as often as they
 * like. ValueTableA implements the same getters against TableA_, so a caller switches tables by
 * passing the other object and changes nothing else.
 */
package app.ids;

import app.resources.Res;
import values.ValueSource;

// Maps each attribute of the third table to its styleable resource index.
public final class AppContextProvider implements ValueSource {
    /**
     * The methods are not in numeric order. Each one binds to ValueSource by its name, so its
     * position in this file has no effect. To add an attribute, add the interface method and
     * return the TableC_ field with the matching name.
     */
    @Override
    public int twentyThirdAttr() {
        return Res.styleable.TableC_twentyThirdAttr;
    }

    @Override
    public int twentySeventhAttr() {
        return Res.styleable.TableC_twentySeventhAttr;
    }

    @Override
    public int twentyFourthAttr() {
        return Res.styleable.TableC_twentyFourthAttr;
    }

    @Override
    public int seventeenthAttr() {
        return Res.styleable.TableC_seventeenthAttr;
    }

    @Override
    public int secondAttr() {
        return Res.styleable.TableC_secondAttr;
    }

    @Override
    public int fifthAttr() {
        return Res.styleable.TableC_fifthAttr;
    }

    /**
     * This getter is followed by a gap in the numbering: attributes 45 through 55 have no getter
     * in this class. Of the classes here, only ValueTableB returns values for them.
     */
    @Override
    public int fortyFourthAttr() {
        return Res.styleable.TableC_fortyFourthAttr;
    }

    /**
     * The number in a getter's name does not match its place in the file. firstAttr is the eighth
     * method here, so find a getter by its name when you edit it.
     */
    @Override
    public int firstAttr() {
        return Res.styleable.TableC_firstAttr;
    }

    @Override
    public int thirdAttr() {
        return Res.styleable.TableC_thirdAttr;
    }

    @Override
    public int twentyEighthAttr() {
        return Res.styleable.TableC_twentyEighthAttr;
    }

    @Override
    public int fortySecondAttr() {
        return Res.styleable.TableC_fortySecondAttr;
    }

    @Override
    public int eighthAttr() {
        return Res.styleable.TableC_eighthAttr;
    }

    @Override
    public int sixthAttr() {
        return Res.styleable.TableC_sixthAttr;
    }

    @Override
    public int thirteenthAttr() {
        return Res.styleable.TableC_thirteenthAttr;
    }

    @Override
    public int fourteenthAttr() {
        return Res.styleable.TableC_fourteenthAttr;
    }

    @Override
    public int sixteenthAttr() {
        return Res.styleable.TableC_sixteenthAttr;
    }

    @Override
    public int twentySecondAttr() {
        return Res.styleable.TableC_twentySecondAttr;
    }

    @Override
    public int nineteenthAttr() {
        return Res.styleable.TableC_nineteenthAttr;
    }

    @Override
    public int fifteenthAttr() {
        return Res.styleable.TableC_fifteenthAttr;
    }

    @Override
    public int ninthAttr() {
        return Res.styleable.TableC_ninthAttr;
    }

    @Override
    public int seventhAttr() {
        return Res.styleable.TableC_seventhAttr;
    }

    @Override
    public int tenthAttr() {
        return Res.styleable.TableC_tenthAttr;
    }

    @Override
    public int fourthAttr() {
        return Res.styleable.TableC_fourthAttr;
    }

    @Override
    public int eleventhAttr() {
        return Res.styleable.TableC_eleventhAttr;
    }

    @Override
    public int twelfthAttr() {
        return Res.styleable.TableC_twelfthAttr;
    }

    @Override
    public int twentyFirstAttr() {
        return Res.styleable.TableC_twentyFirstAttr;
    }

    @Override
    public int thirtySecondAttr() {
        return Res.styleable.TableC_thirtySecondAttr;
    }

    @Override
    public int eighteenthAttr() {
        return Res.styleable.TableC_eighteenthAttr;
    }

    @Override
    public int twentiethAttr() {
        return Res.styleable.TableC_twentiethAttr;
    }

    @Override
    public int twentyNinthAttr() {
        return Res.styleable.TableC_twentyNinthAttr;
    }

    @Override
    public int twentySixthAttr() {
        return Res.styleable.TableC_twentySixthAttr;
    }

    @Override
    public int thirtyFirstAttr() {
        return Res.styleable.TableC_thirtyFirstAttr;
    }

    @Override
    public int thirtyThirdAttr() {
        return Res.styleable.TableC_thirtyThirdAttr;
    }

    @Override
    public int thirtyEighthAttr() {
        return Res.styleable.TableC_thirtyEighthAttr;
    }

    @Override
    public int thirtySixthAttr() {
        return Res.styleable.TableC_thirtySixthAttr;
    }

    @Override
    public int thirtiethAttr() {
        return Res.styleable.TableC_thirtiethAttr;
    }

    @Override
    public int thirtySeventhAttr() {
        return Res.styleable.TableC_thirtySeventhAttr;
    }

    @Override
    public int twentyFifthAttr() {
        return Res.styleable.TableC_twentyFifthAttr;
    }

    @Override
    public int thirtyFifthAttr() {
        return Res.styleable.TableC_thirtyFifthAttr;
    }

    @Override
    public int fortiethAttr() {
        return Res.styleable.TableC_fortiethAttr;
    }

    @Override
    public int thirtyFourthAttr() {
        return Res.styleable.TableC_thirtyFourthAttr;
    }

    /**
     * The value is taken straight from Res.styleable, so if that field changes, this getter
     * returns the new value with no change to this file.
     */
    @Override
    public int fiftySixthAttr() {
        return Res.styleable.TableC_fiftySixthAttr;
    }

    @Override
    public int fortyThirdAttr() {
        return Res.styleable.TableC_fortyThirdAttr;
    }

    @Override
    public int thirtyNinthAttr() {
        return Res.styleable.TableC_thirtyNinthAttr;
    }

    @Override
    public int fortyFirstAttr() {
        return Res.styleable.TableC_fortyFirstAttr;
    }

    /**
     * fiftySeventhAttr has the highest number in this class. Together with fiftySixthAttr it sits
     * above the skipped range from 45 to 55.
     */
    @Override
    public int fiftySeventhAttr() {
        return Res.styleable.TableC_fiftySeventhAttr;
    }
}
