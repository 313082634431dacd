/*
 * Checks two shared utilities against the JDK. RsaCrypto must round-trip text through a fresh key
 * pair and make signatures that standard SHA256withRSA verification accepts.
 * NonShutdownThreadPoolExecutor must ignore both shutdown calls and keep executing tasks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The shared utilities with rules of their own: RSA and the thread pool that will not shut down. */
public class SharedUtilitiesTest {

    @Test
    public void rsaEncryptsForTheKeyPairAndSignsVerifiably() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // The keys go in as Base64 text of the JDK's standard encodings, X.509 for the public key
        // and PKCS#8 for the private one.
        String publicKey = new String(Base64Codec.encode(pair.getPublic().getEncoded()), StandardCharsets.US_ASCII);
        String privateKey = new String(Base64Codec.encode(pair.getPrivate().getEncoded()), StandardCharsets.US_ASCII);

        assertEquals("提现 0.30", RsaCrypto.decrypt(RsaCrypto.encrypt("提现 0.30", publicKey), privateKey));

        String signed = RsaCrypto.sign("order=1", privateKey);
        Signature verifier = Signature.getInstance("SHA256WithRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update("order=1".getBytes(StandardCharsets.UTF_8));
        assertEquals(true, verifier.verify(Base64Codec.decode(signed.getBytes(StandardCharsets.US_ASCII))));
        // A malformed key signs nothing.
        assertEquals(null, RsaCrypto.sign("order=1", "not a key"));
    }

    @Test
    public void thePoolRefusesToShutDownAndKeepsRunningTasks() throws Exception {
        NonShutdownThreadPoolExecutor pool = new NonShutdownThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), Executors.defaultThreadFactory());
        pool.shutdown();
        // shutdownNow hands back no pending tasks, and the pool still reports itself running.
        assertEquals(0, pool.shutdownNow().size());
        assertFalse(pool.isShutdown());
        CountDownLatch ran = new CountDownLatch(1);
        // A task given after both calls must still run; the latch fails the test if it has not run
        // within five seconds.
        pool.execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
