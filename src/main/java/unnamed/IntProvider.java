package unnamed;

/**
 * Function call param provider
 */

public interface IntProvider {
    /**
     * Provide param01
     * */
    int getValue01();
    /**
     * Provide param02
     * */
    int getValue02();
    /**
     * Provide param03
     * */
    int getValue03();
    /**
     * Provide param04
     * */
    int getValue04();
    /**
     * Provide param05
     * */
    int getValue05();
    /**
     * Provide param06
     * */
    int getValue06();
    /**
     * Provide param07
     * */
    int getValue07();
    /**
     * Provide param08
     * */
    int getValue08();
    /**
     * Provide param09
     * */
    int getValue09();
    /**
     * Provide param10
     * */
    int getValue10();
    /**
     * Provide param11
     * */
    int getValue11();
    /**
     * Provide param12
     * */
    int getValue12();
    /**
     * Provide param13
     * */
    int getValue13();
    /**
     * Provide param14
     * */
    int getValue14();
    /**
     * Provide param15
     * */
    int getValue15();
    /**
     * Provide param16
     * */
    int getValue16();
    /**
     * Provide param17
     * */
    int getValue17();
    /**
     * Provide param18
     * */
    int getValue18();
    /**
     * Provide param19
     * */
    int getValue19();
    /**
     * Provide param20
     * */
    default int getValue20(){
        // Only getValue20 and getValue30 have bodies. Implementations that skip them return 0,
        // which cannot be told apart from a provider that really supplies 0. Every other getter is
        // abstract and must be implemented.
        return 0;
    }
    /**
     * Provide param21
     * */
    int getValue21();
    /**
     * Provide param22
     * */
    int getValue22();
    /**
     * Provide param23
     * */
    int getValue23();
    /**
     * Provide param24
     * */
    int getValue24();
    /**
     * Provide param25
     * */
    int getValue25();
    /**
     * Provide param26
     * */
    int getValue26();
    /**
     * Provide param27
     * */
    int getValue27();
    /**
     * Provide param28
     * */
    int getValue28();
    /**
     * Provide param29
     * */
    int getValue29();
    /**
     * Provide param30
     * */
    default int getValue30(){
        // Same default as getValue20: 0 unless overridden. Giving any other getter a default would
        // let existing implementations compile without supplying that value.
        return 0;
    }
    /**
     * Provide param31
     * */
    int getValue31();
    /**
     * Provide param32
     * */
    int getValue32();
    /**
     * Provide param33
     * */
    int getValue33();
    /**
     * Provide param34
     * */
    int getValue34();
    /**
     * Provide param35
     * */
    int getValue35();
    /**
     * Provide param36
     * */
    int getValue36();
    /**
     * Provide param37
     * */
    int getValue37();
    /**
     * Provide param38
     * */
    int getValue38();
    /**
     * Provide param39
     * */
    int getValue39();
    /**
     * Provide param40
     * */
    int getValue40();
    /**
     * Provide param41
     * */
    int getValue41();
    /**
     * Provide param42
     * */
    int getValue42();
    /**
     * Provide param43
     * */
    int getValue43();
}
