/*
 * Static configuration for a password-input component: two tags, two license strings, key material
 * strings, and a PassGuardEdit key constant. getLicense picks a license string from
 * ServerConfig.environment. Every field is public, static and not final, so any class can reassign
 * it at runtime, and later reads see the new value.
 */
package unnamed;

import cn.passguard.PassGuardEdit;

/**
 * 配置License
 */
public class LicenseConfig {

    /**
     * Tag strings that this class does not read itself.
     */
    public static String qbTag = "QB_OG";
    public static String posTag = "POS_ZS";

    // License字符串
    public static String licenseTokenA = "SGJSZ0NJZUIreC9jU3X6xGL3AZJIZIflXajIRvpDY5ISEdvsv1i4FNMCC5PeYLDYIKDLojRpC2z3H4sUaXSihjgiWlNOEUPHaYKkKs9hEq4ZL3JCJASMG8rVtjx4yAoRYGMpTWG2FCPlTTNQFlzNn55QYwl6PzbBOU2wKrcQpeh9oyE2SIRVtk2mTl92CnM0KVutYTBSE9saHaJMq2DVF7R4Td3rSGqkOyNqVHavrQKoKrXtPxW1iVCjOjY9OPY0WqyziKbojKLldo1tUqZyTc9teIJiRo9pTBG4PmUvNPsjZkI4Gwbsaq19QZC8PIFjVoXmPUZ1YZBuQYI0";
    public static String licenseTokenB = "bm52ZDRRQ2FNT0dnUkewCsaptK6sOgfFQII7mkUwmJnYPUA6YWGPz3JmVxc9KiPcZKAZUBBdWDXHwSSmVEy1SAtgz2z3XaHzOYm1QFF4aBCiCraTNLghTX5XcBs1t7ncbDXwk8EFGIdulZnnWjYzT16FC82gaHWnTKZbH5pVD5OXpbOxRRL0lFgII8k3I6R4yKlGEBLkUhYGV9U7H0SOmP3HjsFXGWNwZ6bTLQqopKWmBdUeYtC3tVNlJwOekm3xsFP4OmyoxNPft1ToVYG7MqUunm84cA7iu4Pyj9Ulj5CwOk6vEnYetWf5lpZnZNM9LcMrsqDdj0Lod2YoymdjIAmgzAvctCGevl7cHzE4";
    public static String alphabetKey = "abcdefghijklmnopqrstuvwxyz123456";
    /**
     * Hex strings and base64 key strings follow. This class does not use them.
     */
    public static String rsaModulusHex = "3081890281810092d9d8d04fb5f8ef9b8374f21690fd46fdbf49b40eeccdf416b4e2ac2044b0cfe3bd67eb4416b26fd18c9d3833770a526fd1ab66a83ed969af74238d6c900403fc498154ec74eaf420e7338675cad7f19332b4a56be4ff946b662a3c2d217efbe4dc646fb742b8c62bfe8e25fd5dc59e7540695fa8b9cd5bfd9f92dfad009d230203010001";
    public static String keyPairHex = "cbe6fbafb20fb69fa035fdeb43c6e11065e28edf9d9dc1b0c008571b3657f432|bf27b68d1c7b354e0abc391bdb96e5cb2ff860b97c200e6694f885f6f5bf8973";

    /**
     * Static int copied from PassGuardEdit.KEY_CHAOS_PRESS_KEY once, when the class initializes.
     */
    public static int chaosPressKey = PassGuardEdit.KEY_CHAOS_PRESS_KEY;

    public static String rsaPublicKey =  "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDB1QEnZrC51hT/gBYCz8GFkby7NytmkCiF1uEDVGAspSy+JVm4hpUtdxqydUpnBMiqGGrynHNRACm1Cp73c8wqxh/4/9a89ZuhbrWWMkTezvV4nck49A4cWKZHYJOan81JFkhWBBbuSHiTT+cxF+cbHu7+ajGVwK+fP2b1nXjB1wIDAQAB";
    public static String rsaPrivateKey = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgCGBvSRMAZXROcilLiRZK+JLdZIlEOXsKr4Z5aQCLTA3ILGIFjlRD7cQpgCpD78VfG6FduUwErAviSup7CNZiHUkjwabTlLN/g/0pv8m5NdoTYkCK5L9MojtKi5LafRdbkrl0tomXqUJKUWNa6FsHGX2vJB1enp8j9vDCTDp80/TwPmqIDLXsRNXTUNsWOd1Vb3moXW6ICip328OwvymNPpD0TJVDE3J5wQSeqAVdmYZ1FCot27v3RE/5MqCCYMmSbQ7SCC9YQUYQh6dyV42EJYTStviSfRGMDwGCXwj2WIhbpFDgh9iowHUfS777Ip3UjjotQfNFkHVlIg3ibPtEbdXD9twUCNk29ywKL9PUIRSMo5q4FP1LmGR1btxHXs3QwMmdrokBaiKlNZnKOAnL6T15S1HxgVm911BicySC/K0AHlcrkdNWozArMKjPwDGQCMFQIXDC9S7+uIGPwSjGMse3bteU8tRjMcJB0ILUL9pd+7eIJTkizvsCdmVb/N+Y+/iofirjOGU/cJHDCshEtdoENlFmDP39LoglcR84sisOlfKF2DS4Y/iSbVEbzeBkcRhqvmkUzXIpUGxf2fpARAdDEX/WPIdwBLqVJxZarGzx1d3GjCvHLNKMYXlMQqTyCC7VKz5snc/LIXvcGQwBYSYieKP4YDMZ8Es2uYoGDxtJftUWV1WI80ltru0VeshHdh3BVCWpRl5TXXYMNXpDNmBxt65ZCFno27ZW+TOkAH28JJQ8shuiqb1UH0EmRYOnKBsTsYeaXhp7YChS8eLtf1Iy2XgFpJtas83iu=";

    /**
     * Maps environment codes 0 to 3 to a license string. Any other code yields null.
     */
    public static String getLicense() {
        int environment = ServerConfig.environment;
        // Environments 0, 1 and 3 all return licenseTokenA. Only 2 selects licenseTokenB.
        if (environment == 0) {
            LogUtil.logError("License:", licenseTokenA);
            return licenseTokenA;
        } else if (environment == 1) {
            LogUtil.logError("License:", licenseTokenA);
            return licenseTokenA;
        } else if (environment == 2) {
            return licenseTokenB;
        } else if (environment == 3) {
            LogUtil.logError("License:", licenseTokenA);
            return licenseTokenA;
        }
        // Reached for any environment value outside 0 to 3, so callers must handle a null license.
        return null;
    }
}
