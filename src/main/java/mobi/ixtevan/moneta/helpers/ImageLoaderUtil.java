package mobi.ixtevan.moneta.helpers;

import java.io.InputStream;
import java.io.OutputStream;

public class ImageLoaderUtil {
    public static void CopyStream(InputStream is, OutputStream os)
    {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
                // Copies in chunks of 1024 bytes until read returns -1; neither stream is closed
                // here.
                int count=is.read(bytes, 0, buffer_size);
                if(count==-1)
                    break;
                os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){}
    }
}
