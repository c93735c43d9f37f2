/*
 * Runs DownloadManager against a local HTTP server that serves a fixed 5000-byte body. Downloads
 * with and without a known length must be saved intact. An error status or a refused connection
 * must end in state -1 without changing an existing file. The tests also cover copyFile and
 * ensureFileDirExist. Downloads run in the background, so each test polls finalState until the
 * state leaves 1.
 */
package com.game.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest
{
    @Rule
    public TemporaryFolder tmp=new TemporaryFolder();

    /**
     * Filled with i cast to byte, the pattern wraps every 256 bytes, so a shifted or truncated
     * save fails the array comparison.
     */
    private final byte[] body=new byte[5000];
    private HttpServer server;

    @Before
    public void startServer() throws Exception
    {
        for(int i=0;i<body.length;i++) body[i]=(byte)i;
        // Port 0 lets the system choose a free port, and url() reads it back from the server
        // address.
        server=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
        // /known sends its length, /chunked does not, /missing answers 404 with a body
        server.createContext("/",exchange->{
            String path=exchange.getRequestURI().getPath();
            // In HttpServer a length of 0 selects chunked transfer, so only /known sends a
            // Content-Length. /missing still writes the body after its 404.
            exchange.sendResponseHeaders(path.equals("/missing")?404:200,path.equals("/known")?body.length:0);
            try(OutputStream os=exchange.getResponseBody()){os.write(body);}
        });
        server.start();
    }

    @After
    public void stopServer()
    {
        server.stop(0);
    }

    private String url(String path)
    {
        return "http://127.0.0.1:"+server.getAddress().getPort()+path;
    }

    private static int finalState() throws InterruptedException
    {
        // State 1 means still running. The loop polls up to 100 times at 100 ms, about 10 s, then
        // returns whatever state remains; the tests expect 2 for success and -1 for failure.
        for(int i=0;i<100&&DownloadManager.getDownloadState()==1;i++) Thread.sleep(100);
        return DownloadManager.getDownloadState();
    }

    @Test
    public void knownLengthIsSavedUnderNewDirectory() throws Exception
    {
        // The new/dir parents do not exist yet, so download must create them before writing.
        File save=new File(tmp.getRoot(),"new/dir/save.bin");
        DownloadManager.download(url("/known"),save.getPath());
        assertEquals(2,finalState());
        assertEquals(100,DownloadManager.getProgress());
        assertArrayEquals(body,Files.readAllBytes(save.toPath()));
    }

    @Test
    public void unknownLengthIsSavedWithoutNegativeProgress() throws Exception
    {
        File save=new File(tmp.getRoot(),"chunked.bin");
        DownloadManager.download(url("/chunked"),save.getPath());
        assertEquals(2,finalState());
        // Without a length no percentage can be computed, so the test only requires that progress
        // is not negative.
        assertTrue(DownloadManager.getProgress()>=0);
        assertArrayEquals(body,Files.readAllBytes(save.toPath()));
    }

    @Test
    public void refusedConnectionAndErrorStatusFail() throws Exception
    {
        File kept=tmp.newFile("kept.bin");
        Files.write(kept.toPath(),new byte[]{7});
        DownloadManager.download(url("/missing"),kept.getPath());
        assertEquals(-1,finalState());
        // The failed download must leave the earlier single byte 7 in place.
        assertArrayEquals(new byte[]{7},Files.readAllBytes(kept.toPath()));

        int port;
        // Binding port 0 and then closing the socket yields a port with no listener, so the
        // connection is refused.
        try(ServerSocket free=new ServerSocket(0,1,java.net.InetAddress.getByName("127.0.0.1"))){port=free.getLocalPort();}
        DownloadManager.download("http://127.0.0.1:"+port+"/x",new File(tmp.getRoot(),"x.bin").getPath());
        assertEquals(-1,finalState());
    }

    @Test
    public void fileHelpers() throws Exception
    {
        // A bare file name with no parent directory must not throw.
        DownloadManager.ensureFileDirExist("save.bin");
        File src=tmp.newFile("src.bin");
        Files.write(src.toPath(),body);
        File dest=new File(tmp.getRoot(),"dest.bin");
        assertTrue(DownloadManager.copyFile(src.getPath(),dest.getPath()));
        assertArrayEquals(body,Files.readAllBytes(dest.toPath()));
        // A missing source makes copyFile return false rather than throw.
        assertFalse(DownloadManager.copyFile(new File(tmp.getRoot(),"missing").getPath(),dest.getPath()));
    }
}
