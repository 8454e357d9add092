package it.zenviro.setup;

/**
 * Codici di compendio ai codici di tipo SetupTag (serve al dispatcher sui vari componenti)
 *
 */
public enum SetupKey {
    /**
     * Constants are compared by name and ordinal, so renaming or reordering them changes what the
     * dispatcher and any stored ordinal resolve to.
     */
    EXD, //-- button
    TRE, //-- smetree
    ACC, //-- accordions
    EXB, //-- exbutton
    PGB, //-- pagebar
    BTN, //-- button
    LAB, //-- label
    EXA, //-- exadvanced button
    IMG, //-- image
    IML, //-- imagelink
    MAP, //-- geolocation
    /**
     * MAP and GEO both stand for geolocation; they remain separate constants, so a switch on this
     * enum must handle each.
     */
    GEO, //-- geolocation
    DYN, //-- smemultipart
    INP, //-- smeinput
    HTM, //-- smehtml
    /**
     * UNK is the value for a component code that matches no other constant.
     */
    UNK, //-- unknown
    WUP, //-- popup
    FBK, // -- stylefeedback
    INT, // -- transaction
    CAL, // -- calendar - smecalendar
    SPL,/* smesplitbutton, */
    BOX, // -- box - SMETab attribute
    GAU, // -- gauge - Gauge.class
    SEM, // -- semafor - Semaphore.class
    G53, // -- g53 - Graphic53.class
    OPN, // -- open transaction
    EXC, // -- studioExec transaction
    REP, // -- Reportistica transaction
    EXU, // -- UpExec transaction
    PAY, // -- Pagamenti transaction
    EMU, // -- tabella contenente una qualsiasi struttura fisica
    SPC, //-- exSpace
    FRM, // -- iframe
    FLU, // -- tabella contenente una qualsiasi struttura fisico
    CFG, // -- Configurator
    EDT, // -- Editor
    GAN // -- Gantt
}
